/*
 * Drives the cursed command through Host, as players and as the console, and checks the whole
 * reply text and the static flags and maps that the curses keep. Each test gets a new Host, whose
 * constructor already runs both reset commands, so curse state from an earlier test is gone before
 * it starts. Global curses toggle by name alone, while reach, ghost and arrow need a player name
 * and toggle that player's UUID in a map. Replies are compared with their colour code included, so
 * any change of wording or colour breaks these checks.
 */
package io.gapple.gpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.gapple.gpractice.cursed.Curse;
import io.gapple.gpractice.cursed.curses.AntiGravity;
import io.gapple.gpractice.cursed.curses.ArrowCurse;
import io.gapple.gpractice.cursed.curses.BlockPlace;
import io.gapple.gpractice.cursed.curses.DropppedItem;
import io.gapple.gpractice.cursed.curses.EggCursed;
import io.gapple.gpractice.cursed.curses.FastDay;
import io.gapple.gpractice.cursed.curses.GhostPlace;
import io.gapple.gpractice.cursed.curses.PigCreeper;
import io.gapple.gpractice.cursed.curses.Reach;
import io.gapple.gpractice.utils.CC;
import io.gapple.gpractice.utils.VoidWorldGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CursedCommandTest {
	private Host host;

	@BeforeEach
	void start() throws ReflectiveOperationException {
		// A new Host enables the plug-in and lifts every curse, so the tests can run in any order.
		host = new Host();
	}

	@Test
	void enableMakesTheVoidParkourWorld() {
		// The world is looked up by name, so the plug-in must already have created it during
		// enable.
		World parkour = Bukkit.getWorld("Parkour");
		assertTrue(parkour.getGenerator() instanceof VoidWorldGenerator);
		assertFalse(parkour.canGenerateStructures());
		// The generator ignores the chunk coordinates, so one chunk stands for all of them, and
		// each of its 16*16*128 ids must be 0.
		for (byte block : parkour.getGenerator().generate(parkour, new Random(), 3, -2))
			assertEquals(0, block);
	}

	@Test
	void aGlobalCurseTogglesOnThenOff() {
		// Each pair holds the command argument and the subject that starts the reply.
		String[][] curses = { { "creeper_pig", "Pigs are" }, { "breaking", "Blocks placed/broken are" },
				{ "arrow_all", "Arrows are" }, { "item", "Dropped items are" }, { "gravity", "Gravity is" },
				{ "egg", "Eggs are" }, { "fast_day", "Time is" } };
		for (String[] curse : curses) {
			assertEquals(CC.red + curse[1] + " now cursed...", host.run(host.alice, "cursed " + curse[0]));
			// The second call uses the alias curse and an upper-case name, so it also checks that
			// names match without regard to case. As the second toggle, it must turn the curse
			// off.
			assertEquals(CC.red + curse[1] + " no longer cursed...", host.run(host.alice, "curse " + curse[0].toUpperCase()));
		}
	}

	@Test
	void badCallsAreRefused() {
		List<String> console = new ArrayList<>();
		// The console has every permission but is not a player, so this refusal must come from the
		// player check.
		host.server.dispatchCommand(Host.console(console), "cursed egg");
		assertEquals(CC.red + "This command can't be ran from console!", console.get(0));

		host.bob.setOp(false);
		assertEquals(CC.red + "You don't have permission to do this!", host.run(host.bob, "cursed egg"));
		// The flag staying false shows that the permission refusal comes before any toggle.
		assertFalse(EggCursed.cursed);

		assertEquals(CC.red + "/cursed <curse> OR /cursed <curse> <player>", host.run(host.alice, "cursed"));

		String list = host.run(host.alice, "cursed lava");
		// An unknown name sends two messages, the error and then the list of curses, so the error
		// is second to last and run returns the list.
		assertEquals(CC.red + "That is not a valid curse!", host.alice.messages.get(host.alice.messages.size() - 2));
		// Every Curse name, the last one too, must be followed by a comma and a space.
		for (Curse curse : Curse.values())
			assertTrue(list.contains(curse.name() + ", "), list);

		for (String curse : new String[] { "reach", "ghost", "arrow" }) {
			assertEquals(CC.red + "Choose a player to curse!", host.run(host.alice, "cursed " + curse));
			// Player curses need a second argument naming an online player, and Nobody never
			// joined.
			assertEquals(CC.red + "That player is invalid!", host.run(host.alice, "cursed " + curse + " Nobody"));
		}
	}

	@Test
	void aPlayerCurseTogglesThatPlayerAndResetLiftsEveryCurse() {
		// Each row holds the argument, the reply subject and the static map keyed by player UUID
		// that the curse toggles.
		Object[][] curses = { { "reach", "Reach is", Reach.reach }, { "ghost", "Blocks placed/broken are", GhostPlace.ghost },
				{ "arrow", "Arrows are", ArrowCurse.arrowList } };
		for (Object[] curse : curses) {
			Map<?, ?> cursed = (Map<?, ?>) curse[2];
			assertEquals(CC.red + curse[1] + " now cursed for them...", host.run(host.alice, "cursed " + curse[0] + " bob"));
			assertTrue(cursed.containsKey(host.bob.getUniqueId()));
			// The lowercase bob turned the curse on and Bob turns it off, so player names also
			// match without regard to case.
			assertEquals(CC.red + curse[1] + " no longer cursed for them...", host.run(host.alice, "cursed " + curse[0] + " Bob"));
			assertFalse(cursed.containsKey(host.bob.getUniqueId()));
		}

		// Every curse, global and per player, is switched on first, so reset has something to lift
		// in each.
		for (String curse : new String[] { "creeper_pig", "breaking", "arrow_all", "item", "gravity", "egg", "fast_day", "reach Bob", "ghost Bob", "arrow Bob" })
			host.run(host.alice, "cursed " + curse);
		host.server.dispatchCommand(host.alice, "cursed reset");
		assertFalse(PigCreeper.cursed || BlockPlace.cursed || ArrowCurse.cursed || DropppedItem.cursed || AntiGravity.cursed
				|| EggCursed.cursed || FastDay.cursed);
		assertTrue(Reach.reach.isEmpty() && GhostPlace.ghost.isEmpty() && ArrowCurse.arrowList.isEmpty());
	}
}
