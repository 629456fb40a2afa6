/*
 * Checks what each curse does in the world by firing Bukkit events and advancing ticks through
 * Host, then reading entities, blocks, velocities and each player's own view of blocks. Curses are
 * switched on with the same cursed command that players use, so these tests also depend on that
 * command and on Host lifting every curse first. Timed effects run through host.tick, and one test
 * also waits in real time. Alice and Bob start together in world, which the checks on nearest
 * targets and sounds rely on.
 */
package io.gapple.gpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CursesTest {
	private Host host;
	private World world;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		host = new Host();
		world = host.world;
	}

	private Location at(double x, double y, double z) {
		return new Location(world, x, y, z);
	}

	@Test
	void cursedPigsExplodeNearPlayersAndCreepersLeaveThemAlone() throws InterruptedException {
		Creeper creeper = new Creeper(at(10, 64, 10));
		EntityTargetEvent target = new EntityTargetEvent(creeper, host.alice);
		Bukkit.getPluginManager().callEvent(target);
		// Without the curse the creeper may target Alice, and after the curse the same event must
		// be cancelled.
		assertFalse(target.isCancelled());

		host.run(host.alice, "cursed creeper_pig");
		target = new EntityTargetEvent(creeper, host.alice);
		Bukkit.getPluginManager().callEvent(target);
		assertTrue(target.isCancelled());

		creeper.remove();
		Pig near = new Pig(at(3.5, 64, 0.5));
		// Only the nearer pig is expected to fuse, and the far one must survive, so the trigger
		// range lies between their distances from the players.
		Pig far = new Pig(at(8.5, 64, 0.5));
		world.getBlockAt(3, 63, 0).setType(Material.STONE);
		// One tick starts the fuse, and each player hears exactly one hiss.
		host.tick(1);
		// Alice and Bob stand together, so each hears the one hiss.
		assertEquals(Collections.singletonList(Sound.FUSE), host.alice.sounds);
		assertFalse(near.isDead());

		// The test waits 1.1 seconds of real time before the next tick, so the blast is expected
		// to depend on elapsed time, not on ticks alone.
		Thread.sleep(1100);
		host.tick(1);
		assertTrue(near.isDead());
		assertFalse(world.getEntities().contains(near));
		// The blast must also destroy the stone placed under the near pig.
		assertEquals(Material.AIR, world.getBlockAt(3, 63, 0).getType());
		assertFalse(far.isDead());
	}

	@Test
	void cursedBlocksBreakWhatWasClickedAndCopyWhatWasBroken() {
		host.run(host.alice, "cursed breaking");
		int x = 0;
		for (BlockFace face : BlockFace.values()) {
			// Each face is tried on a new stone block four further along x, so the earlier tries
			// leave nothing in its way.
			Block against = world.getBlockAt(x += 4, 70, 0);
			against.setType(Material.STONE);
			host.alice.placeBlock(against, face, Material.GOLD_BLOCK);
			assertEquals(Material.AIR, against.getType(), face.name());
			// The place is cancelled and the clicked block is broken instead, so neither the
			// clicked block nor its neighbour on that face holds a block.
			assertEquals(Material.AIR, against.getRelative(face).getType(), face.name());
		}
		// The broken stone must drop as an item entity.
		assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof Item && ((Item) e).getItemStack().getType() == Material.STONE));

		Block broken = world.getBlockAt(0, 63, 9);
		broken.setType(Material.STAINED_CLAY);
		broken.setData((byte) 14);
		host.alice.breakBlock(broken);
		assertEquals(Material.STAINED_CLAY, broken.getType());
		assertEquals(Material.STAINED_CLAY, broken.getRelative(BlockFace.UP).getType());
		assertEquals(14, broken.getRelative(BlockFace.UP).getData());
		// Breaking keeps the clay, copies it with its data 14 onto the block above, and gives
		// Alice one of it.
		assertEquals(Material.STAINED_CLAY, host.alice.getInventory().getContents()[0].getType());

		Block covered = world.getBlockAt(0, 63, 12);
		covered.setType(Material.STONE);
		covered.getRelative(BlockFace.UP).setType(Material.GOLD_BLOCK);
		host.alice.breakBlock(covered);
		assertEquals(Material.STONE, covered.getType());
		assertEquals(Material.GOLD_BLOCK, covered.getRelative(BlockFace.UP).getType());
		// With the block above occupied, nothing changes and no item is added, so the one stack is
		// still the clay from before.
		assertEquals(1, host.alice.getInventory().getContents().length);

		// An ore's experience points count toward the next level, 7 points at level 0.
		Block ore = world.getBlockAt(0, 63, 15);
		ore.setType(Material.STONE);
		BlockBreakEvent oreBreak = new BlockBreakEvent(ore, host.alice);
		oreBreak.setExpToDrop(3);
		Bukkit.getPluginManager().callEvent(oreBreak);
		// The event carries 3 experience and the curse must give it straight to Alice, and 3 of 7
		// points fills 3/7 of the bar, about 0.43.
		assertEquals(3f / 7, host.alice.getExp(), 1e-6);
	}

	private Arrow shoot(Player shooter) {
		// The arrow starts 1.5 above the shooter and moves at speed 1 along +z, and the launch
		// event is what the arrow curses react to.
		Arrow arrow = new Arrow(shooter.getLocation().add(0, 1.5, 0), shooter);
		arrow.setVelocity(new Vector(0, 0, 1));
		Bukkit.getPluginManager().callEvent(new ProjectileLaunchEvent(arrow));
		return arrow;
	}

	private void assertHoming(Arrow arrow, Pig pig) {
		host.tick(2);
		// The 0.81 offset must be half the pig's eye height, the point ArrowHomingTask aims at.
		Vector toPig = pig.getLocation().add(0, 0.81, 0).toVector().subtract(arrow.getLocation().toVector()).normalize();
		assertEquals(1, arrow.getVelocity().length(), 1e-9);
		// An exact match after two ticks needs the exact mode of ArrowHomingTask, since a halfway
		// turn would not line up yet.
		assertEquals(0, arrow.getVelocity().subtract(toPig).length(), 1e-9);
	}

	private void assertStraight(Arrow arrow) {
		// Straight means the velocity is still exactly the (0, 0, 1) that shoot set.
		assertEquals(0, arrow.getVelocity().subtract(new Vector(0, 0, 1)).length(), 1e-9);
	}

	@Test
	void cursedArrowsTurnToTheEntityNearestTheirLine() {
		// A creative player right in the line of flight is passed over for the pig a little aside.
		Player carol = host.server.join("Carol");
		// Creative mode is what makes Carol be skipped as a target.
		carol.setGameMode(GameMode.CREATIVE);
		carol.teleport(at(0.5, 65.5, 10.5));
		Pig pig = new Pig(at(3.5, 64, 20.5));

		Arrow plain = shoot(host.alice);
		host.tick(2);
		// Without any curse, the arrow keeps its launch velocity.
		assertStraight(plain);

		// The per-player curse follows the shooter, so Alice's arrow homes and Bob's does not.
		host.run(host.alice, "cursed arrow Alice");
		assertHoming(shoot(host.alice), pig);
		Arrow bobs = shoot(host.bob);
		host.tick(2);
		assertStraight(bobs);
		// The second call lifts Alice's curse again.
		host.run(host.alice, "cursed arrow Alice");

		host.run(host.alice, "cursed arrow_all");
		// The curse on all arrows reaches every shooter, Bob included.
		Arrow homing = shoot(host.bob);
		assertHoming(homing, pig);

		// Once the target is gone the arrow is left alone.
		pig.remove();
		host.tick(1);
		// One tick lets the task find the pig gone and stop, and the velocity reset then must
		// survive two more ticks.
		homing.setVelocity(new Vector(0, 0, 1));
		host.tick(2);
		assertStraight(homing);

		// With no one else to aim at, the arrow does not turn on its shooter.
		host.bob.setGameMode(GameMode.CREATIVE);
		// Bob and Carol are now both creative, so the only one left is the shooter herself.
		Arrow alone = shoot(host.alice);
		host.tick(2);
		assertStraight(alone);
	}

	@Test
	void cursedItemsGravityAndTimeChangeEveryTick() {
		Item item = new Item(at(5, 64, 5), new ItemStack(Material.STONE));
		Pig pig = new Pig(at(9, 64, 9));
		host.tick(1);
		assertEquals(0, item.getVelocity().length());
		assertEquals(0, pig.getVelocity().length());
		// Without curses, nothing moves and time stays at 0.
		assertEquals(0, world.getTime());

		host.run(host.alice, "cursed gravity");
		host.run(host.alice, "cursed fast_day");
		host.tick(2);
		assertEquals(0.076, pig.getVelocity().getY(), 1e-9);
		// Two ticks of each curse lift the pig's y velocity to 0.076 and move time from 0 to 310.
		assertEquals(310, world.getTime());
		host.run(host.alice, "cursed gravity");
		// Both curses are toggled off again, which the values staying the same afterwards
		// confirms.
		host.run(host.alice, "cursed fast_day");

		host.run(host.alice, "cursed item");
		host.tick(1);
		Vector first = item.getVelocity();
		host.tick(1);
		Vector second = item.getVelocity();
		for (Vector velocity : Arrays.asList(first, second)) {
			// Each push is limited to 0.5/2.2, about 0.227, on x and z, and lies between 0 and 1/6
			// on y.
			assertTrue(Math.abs(velocity.getX()) <= 0.5 / 2.2 && Math.abs(velocity.getZ()) <= 0.5 / 2.2);
			assertTrue(velocity.getY() >= 0 && velocity.getY() < 1.0 / 6);
		}
		// The two pushes must differ, so a new one is drawn each tick.
		assertTrue(first.subtract(second).length() > 0);
		assertEquals(0.076, pig.getVelocity().getY(), 1e-9);
		assertEquals(310, world.getTime());
	}

	@Test
	void cursedEggsHatchCows() {
		PlayerEggThrowEvent plain = new PlayerEggThrowEvent(host.alice);
		Bukkit.getPluginManager().callEvent(plain);
		// An uncursed egg throw does not hatch anything.
		assertFalse(plain.isHatching());

		host.run(host.alice, "cursed egg");
		PlayerEggThrowEvent cursed = new PlayerEggThrowEvent(host.alice);
		Bukkit.getPluginManager().callEvent(cursed);
		assertTrue(cursed.isHatching());
		assertEquals(EntityType.COW, cursed.getHatchingType());
		// The curse makes the throw hatch at least one cow.
		assertTrue(cursed.getNumHatches() > 0);
	}

	private void swing(Action action) {
		// Fires an interact event for Alice with the given click, and no target is named in the
		// event.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(host.alice, action));
	}

	@Test
	void cursedReachHitsTheFirstEntityPastMeleeRange() {
		// Alice looks toward +z from the spawn.
		Pig near = new Pig(at(0.5, 64, 2.5));
		Pig hit = new Pig(at(0.5, 64, 6.5));
		Pig behind = new Pig(at(0.5, 64, 9.5));
		// Before the curse, a swing hurts nothing.
		swing(Action.LEFT_CLICK_AIR);
		host.run(host.alice, "cursed reach Alice");
		swing(Action.RIGHT_CLICK_AIR);
		// Right clicks never hit, even while cursed.
		assertEquals(20, hit.getHealth());

		swing(Action.LEFT_CLICK_AIR);
		assertEquals(19, hit.getHealth());
		host.alice.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
		swing(Action.LEFT_CLICK_AIR);
		assertEquals(14, hit.getHealth());
		host.alice.getItemInHand().addEnchantment(Enchantment.DAMAGE_ALL, 1);
		swing(Action.LEFT_CLICK_AIR);
		assertEquals(7, hit.getHealth());

		// Only the pig first past melee range is hurt, while the nearer and farther pigs and both
		// players keep full health.
		for (Entity other : Arrays.asList(near, behind, host.alice, host.bob))
			assertEquals(20, ((org.bukkit.entity.LivingEntity) other).getHealth());
	}

	@Test
	void ghostBlocksShowOnlyToTheCursedPlayer() {
		Block ground = world.getBlockAt(2, 63, 2);
		ground.setType(Material.STONE);
		host.run(host.alice, "cursed ghost Alice");

		host.alice.placeBlock(ground, BlockFace.UP, Material.GOLD_BLOCK);
		assertEquals(Material.GOLD_BLOCK, host.alice.viewOf(ground.getRelative(BlockFace.UP)));
		// The place is cancelled on the server, yet Alice's own view shows gold.
		assertEquals(Material.AIR, ground.getRelative(BlockFace.UP).getType());
		host.alice.breakBlock(ground);
		assertEquals(Material.AIR, host.alice.viewOf(ground));
		assertEquals(Material.STONE, ground.getType());
		// Breaking leaves stone on the server and for Bob, while Alice sees air.
		assertEquals(Material.STONE, host.bob.viewOf(ground));

		Block later = world.getBlockAt(4, 63, 4);
		later.setType(Material.GOLD_BLOCK);
		// Later block changes never reach Alice, so she has no view of that block at all.
		assertNull(host.alice.viewOf(later));
		assertEquals(Material.GOLD_BLOCK, host.bob.viewOf(later));

		host.run(host.alice, "cursedparkour");
		host.tick(1);
		// Even while ghost, Alice gets the parkour wall hidden from her after one tick.
		assertEquals(Material.AIR, host.alice.viewOf(Bukkit.getWorld("Parkour").getBlockAt(-39, 32, 52)));
	}
}
