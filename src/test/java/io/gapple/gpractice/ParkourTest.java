/*
 * Checks the parkour world through the cursedparkour command and its parkour alias, fired events,
 * player moves and ticks. Deaths and checkpoints live in Parkour's static maps and the sidebar
 * comes from ScoreboardListener, so the tests read those directly. Several checks count ticks
 * exactly: traps come back on the tenth tick, a brick on the fourteenth and the scoreboard on the
 * tenth, so any change to those delays shows up here.
 */
package io.gapple.gpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.gapple.gpractice.cursed.curses.Parkour;
import io.gapple.gpractice.listeners.ScoreboardListener;
import io.gapple.gpractice.utils.CC;
import io.gapple.gpractice.utils.ScoreboardInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ParkourTest {
	/**
	 * The world is null because assertAt compares only x, y and z.
	 */
	private static final Location START = new Location(null, -58.5, 30.2, -284.5);

	private Host host;
	private World parkour;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		host = new Host();
		parkour = Bukkit.getWorld("Parkour");
	}

	private Location at(double x, double y, double z) {
		return new Location(parkour, x, y, z);
	}

	private void assertAt(Location expected, Player player) {
		// The coordinates are compared as exact doubles, so the teleport target must match to the
		// last bit.
		assertEquals(expected.getX(), player.getLocation().getX());
		assertEquals(expected.getY(), player.getLocation().getY());
		assertEquals(expected.getZ(), player.getLocation().getZ());
	}

	private boolean die(Player player, double damage) {
		EntityDamageEvent event = new EntityDamageEvent(player, damage);
		Bukkit.getPluginManager().callEvent(event);
		// The return value tells whether the plug-in cancelled the hit. In parkour, a hit that
		// would kill is cancelled and counted as a death.
		return event.isCancelled();
	}

	@Test
	void theCommandJoinsLeavesAndResets() {
		Player alice = host.alice;
		alice.getInventory().addItem(new ItemStack(Material.STONE));
		alice.setHealth(4);
		assertEquals(CC.green + "Joined!", host.run(alice, "cursedparkour"));
		assertEquals(parkour, alice.getWorld());
		assertAt(START, alice);
		assertEquals(0, alice.getInventory().getContents().length);
		// Joining moves Alice to START, clears her inventory and heals her to 20.
		assertEquals(20, alice.getHealth());

		assertEquals(CC.green + "Left!", host.run(alice, "parkour leave"));
		assertEquals(host.world, alice.getWorld());
		// Leaving sends her back to world at 0, 80, 0.
		assertAt(new Location(null, 0, 80, 0), alice);

		host.run(alice, "parkour");
		parkour.getBlockAt(-60, 29, -280).setType(Material.GOLD_BLOCK);
		alice.moveTo(at(-59.5, 30, -279.5));
		// Standing over the gold block saves a checkpoint, and a 30-point hit is cancelled as a
		// death.
		assertTrue(die(alice, 30));
		assertEquals(CC.green + "Reset!", host.run(alice, "cursedparkour RESET"));
		// Reset clears both the death count and the checkpoint, and sends her back to START rather
		// than the checkpoint.
		assertTrue(Parkour.deaths.isEmpty() && Parkour.checkPoint.isEmpty());
		assertAt(START, alice);

		// Any other argument gets the usage line.
		assertEquals(CC.green + "Invalid argument! /parkour OR /parkour reset OR /parkour leave", host.run(alice, "parkour join"));
		host.bob.setOp(false);
		assertEquals(CC.red + "You don't have permission to do this!", host.run(host.bob, "parkour"));
		// The refused player stays in world.
		assertEquals(host.world, host.bob.getWorld());
		List<String> console = new ArrayList<>();
		host.server.dispatchCommand(Host.console(console), "cursedparkour");
		// The console gets exactly one message and nothing else.
		assertEquals(Collections.singletonList(CC.red + "This command can't be ran from console!"), console);
	}

	@Test
	void theParkourWorldKeepsPlayersAliveFedAndOnTheCourse() {
		Player alice = host.alice;
		host.run(alice, "parkour");

		assertFalse(die(alice, 5));
		// On 20 health, a 5-point hit passes, while a 20-point hit is cancelled and counted.
		assertTrue(die(alice, 20));
		assertEquals(1, Parkour.getDeaths(alice).intValue());
		assertFalse(die(host.bob, 20));
		// Bob is not in parkour, so his fatal hit goes through and is not counted.
		assertEquals(0, Parkour.getDeaths(host.bob).intValue());

		alice.setFoodLevel(3);
		FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(alice);
		Bukkit.getPluginManager().callEvent(hunger);
		assertTrue(hunger.isCancelled());
		// Hunger is cancelled and food is refilled to 20.
		assertEquals(20, alice.getFoodLevel());

		Block block = parkour.getBlockAt(-58, 29, -285);
		block.setType(Material.STONE);
		alice.breakBlock(block);
		alice.placeBlock(block, BlockFace.UP, Material.STONE);
		assertEquals(Material.STONE, block.getType());
		// In survival, the break and the place are both refused.
		assertEquals(Material.AIR, block.getRelative(BlockFace.UP).getType());
		alice.setGameMode(GameMode.CREATIVE);
		alice.placeBlock(block, BlockFace.UP, Material.STONE);
		alice.breakBlock(block);
		assertEquals(Material.AIR, block.getType());
		// In creative, both the place and the break work.
		assertEquals(Material.STONE, block.getRelative(BlockFace.UP).getType());
		alice.setGameMode(GameMode.SURVIVAL);

		// A checkpoint is saved once for its column; a death sends the player back to it.
		parkour.getBlockAt(10, 29, 10).setType(Material.GOLD_BLOCK);
		alice.moveTo(at(9.5, 30, 10.5));
		alice.moveTo(at(10.5, 30, 10.5));
		alice.moveTo(at(11.5, 30, 10.5));
		alice.moveTo(at(10.2, 30, 10.2));
		// Stepping on gold from three spots in its column gives one message, and the checkpoint
		// keeps the first arrival at 10.5, 30, 10.5 and not the later 10.2, 30, 10.2.
		assertEquals(1, Collections.frequency(alice.messages, CC.green + "Checkpoint!"));
		alice.moveTo(at(20.5, 30, 20.5));
		die(alice, 100);
		assertAt(at(10.5, 30, 10.5), alice);

		alice.moveTo(at(0.5, 30, 57.5));
		alice.moveTo(at(0.5, 30, 58.5));
		// Crossing from z 57.5 to 58.5 at x 0.5 counts as escaping, and Bob in world is told too.
		assertEquals(CC.red + "Alice has escaped...", host.bob.messages.get(host.bob.messages.size() - 1));
	}

	@Test
	void theWallAndTrapsChangeOnTime() {
		Player alice = host.alice;
		Player bob = host.bob;
		host.run(alice, "parkour");
		host.run(bob, "parkour");
		bob.setGameMode(GameMode.CREATIVE);
		host.tick(1);
		for (int x = -41; x <= -37; x++) {
			for (int y = 31; y <= 34; y++) {
				// After one tick, the wall at x -41 to -37, y 31 to 34, z 52 shows as air to
				// survival Alice and as brick to creative Bob.
				assertEquals(Material.AIR, alice.viewOf(parkour.getBlockAt(x, y, 52)));
				assertEquals(Material.SMOOTH_BRICK, bob.viewOf(parkour.getBlockAt(x, y, 52)));
			}
		}

		for (int z = -59; z < -53; z++)
			parkour.getBlockAt(-69, 40, z).setType(Material.STAINED_CLAY);
		alice.moveTo(at(-69.5, 41, -60.5));
		// The second move lands on the first clay block at -69, 40, -59.
		alice.moveTo(at(-68.5, 41, -58.5));
		host.tick(9);
		for (int z = -59; z < -53; z++)
			assertEquals(Material.AIR, parkour.getBlockAt(-69, 40, z).getType());
		host.tick(1);
		for (int z = -59; z < -53; z++)
			assertEquals(Material.STAINED_CLAY, parkour.getBlockAt(-69, 40, z).getType());

		Block brick = parkour.getBlockAt(5, 40, 5);
		brick.setType(Material.SMOOTH_BRICK);
		parkour.getBlockAt(6, 40, 5).setType(Material.SMOOTH_BRICK);
		alice.moveTo(at(6.5, 41, 5.5));
		alice.moveTo(at(5.5, 41, 5.5));
		// Brick with data 0 stays when stepped on.
		assertEquals(Material.SMOOTH_BRICK, brick.getType());
		brick.setData((byte) 2);
		alice.moveTo(at(6.5, 41, 5.5));
		alice.moveTo(at(5.5, 41, 5.5));
		// Brick with data 2 vanishes when stepped on.
		assertEquals(Material.AIR, brick.getType());
		host.tick(13);
		assertEquals(Material.AIR, brick.getType());
		host.tick(1);
		assertEquals(Material.SMOOTH_BRICK, brick.getType());
		// It comes back on the fourteenth tick with its data 2 kept.
		assertEquals(2, brick.getData());
	}

	private List<String> sidebar(Player player) {
		List<String> lines = new ArrayList<>();
		// Each line ends with its entry, a colour code that the client hides.
		for (String line : player.getScoreboard().getSidebarLines())
			lines.add(line.substring(0, line.length() - 2));
		return lines;
	}

	@Test
	void theSidebarCountsDeathsInParkour() {
		Player alice = host.alice;
		Player bob = host.bob;
		assertNotNull(ScoreboardListener.getScoreboard(alice.getUniqueId()));
		host.tick(10);
		// A player has a scoreboard from joining, and it is applied to her within 10 ticks.
		assertEquals(ScoreboardListener.getScoreboard(alice.getUniqueId()).getScoreboard(), alice.getScoreboard());

		host.run(alice, "parkour");
		host.run(bob, "parkour");
		assertNull(ScoreboardListener.getScoreboard(alice.getUniqueId()));
		// Joining parkour drops her scoreboard and empties the sidebar.
		assertTrue(alice.getScoreboard().getSidebarLines().isEmpty());
		host.tick(9);
		assertNull(ScoreboardListener.getScoreboard(alice.getUniqueId()));
		host.tick(1);
		// The scoreboard returns on the tenth tick after joining.
		assertNotNull(ScoreboardListener.getScoreboard(alice.getUniqueId()));

		die(alice, 20);
		die(alice, 20);
		host.tick(20);
		// Both sidebars list every parkour player with their deaths, Alice with 2 and Bob with 0.
		for (Player player : Arrays.asList(alice, bob))
			assertTrue(sidebar(player).containsAll(Arrays.asList(CC.yellow + "Alice: 2", CC.yellow + "Bob: 0")), sidebar(player).toString());

		// A colour and a format code carried into the suffix still keep it within 16 characters.
		new ScoreboardInstance("Bold").setScore(1, ChatColor.GREEN + "" + ChatColor.BOLD + "Parkour deaths of everyone");
	}
}
