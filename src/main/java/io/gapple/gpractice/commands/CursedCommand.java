/*
 * Handles /cursed by toggling the curse named in the first argument. Global curses flip a public
 * static boolean on the matching curse class. Per-player curses add or remove the target's UUID in
 * a static map on that class. RESET clears those flags and maps at once. No state is kept here;
 * every change goes into static fields of the curse classes.
 */
package io.gapple.gpractice.commands;

import io.gapple.gpractice.cursed.Curse;
import io.gapple.gpractice.cursed.curses.AntiGravity;
import io.gapple.gpractice.cursed.curses.ArrowCurse;
import io.gapple.gpractice.cursed.curses.BlockPlace;
import io.gapple.gpractice.cursed.curses.DropppedItem;
import io.gapple.gpractice.cursed.curses.EggCursed;
import io.gapple.gpractice.cursed.curses.FastDay;
import io.gapple.gpractice.cursed.curses.GhostPlace;
import io.gapple.gpractice.cursed.curses.Hidden;
import io.gapple.gpractice.cursed.curses.PigCreeper;
import io.gapple.gpractice.cursed.curses.Reach;
import io.gapple.gpractice.utils.CC;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CursedCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Also accepts the name curse, so an alias routed to this executor behaves the same.
		if (cmd.getName().equalsIgnoreCase("cursed") || (cmd.getName().equalsIgnoreCase("curse"))) {
			// Permission is checked before the sender type, so a console without the permission
			// gets the permission message.
			if (!sender.hasPermission("cursed.plugin")) {
				sender.sendMessage(CC.red + "You don't have permission to do this!");
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(CC.red + "This command can't be ran from console!");
				return true;
			}

			Player p = (Player) sender;
			if (args.length >= 1) {
				// Uppercased because valueOf is case-sensitive; for example "egg" becomes "EGG"
				// and matches that constant.
				String curseName = args[0].toUpperCase();
				Curse curse = null;

				try {
					// valueOf throws IllegalArgumentException for a name with no constant. The
					// catch replies with every curse name, each followed by ", ", including the
					// last.
					curse = Curse.valueOf(curseName);
				} catch (Exception ex) {
					p.sendMessage(CC.red + "That is not a valid curse!");
					String list = "";
					for (Curse c : Curse.values()) {
						list = list + c.name() + ", ";
					}
					p.sendMessage(CC.red + "CURSES: " + list);
					return true;
				}

				if (curse == null) {
					p.sendMessage(CC.red + "That is not a valid curse!");
					String list = "";
					for (Curse c : Curse.values()) {
						list = list + c.name() + ", ";
					}
					p.sendMessage(CC.red + "CURSES: " + list);
					return true;
				}

				// Each global curse below is a toggle: running the same command twice brings the
				// flag back to its first state.
				if (curse == Curse.CREEPER_PIG) {
					if (PigCreeper.cursed) {
						PigCreeper.cursed = false;
						p.sendMessage(CC.red + "Pigs are no longer cursed...");
					} else {
						PigCreeper.cursed = true;
						p.sendMessage(CC.red + "Pigs are now cursed...");
					}
				} else if (curse == Curse.BREAKING) {
					if (BlockPlace.cursed) {
						BlockPlace.cursed = false;
						p.sendMessage(CC.red + "Blocks placed/broken are no longer cursed...");
					} else {
						BlockPlace.cursed = true;
						p.sendMessage(CC.red + "Blocks placed/broken are now cursed...");
					}
				} else if (curse == Curse.ARROW_ALL) {
					if (ArrowCurse.cursed) {
						ArrowCurse.cursed = false;
						p.sendMessage(CC.red + "Arrows are no longer cursed...");
					} else {
						ArrowCurse.cursed = true;
						p.sendMessage(CC.red + "Arrows are now cursed...");
					}
				} else if (curse == Curse.ITEM) {
					if (DropppedItem.cursed) {
						DropppedItem.cursed = false;
						p.sendMessage(CC.red + "Dropped items are no longer cursed...");
					} else {
						DropppedItem.cursed = true;
						p.sendMessage(CC.red + "Dropped items are now cursed...");
					}
				} else if (curse == Curse.GRAVITY) {
					if (AntiGravity.cursed) {
						AntiGravity.cursed = false;
						p.sendMessage(CC.red + "Gravity is no longer cursed...");
					} else {
						AntiGravity.cursed = true;
						p.sendMessage(CC.red + "Gravity is now cursed...");
					}
				} else if (curse == Curse.EGG) {
					if (EggCursed.cursed) {
						EggCursed.cursed = false;
						p.sendMessage(CC.red + "Eggs are no longer cursed...");
					} else {
						EggCursed.cursed = true;
						p.sendMessage(CC.red + "Eggs are now cursed...");
					}
				} else if (curse == Curse.FAST_DAY) {
					if (FastDay.cursed) {
						FastDay.cursed = false;
						p.sendMessage(CC.red + "Time is no longer cursed...");
					} else {
						FastDay.cursed = true;
						p.sendMessage(CC.red + "Time is now cursed...");
					}
				} else if (curse == Curse.RESET) {
					// RESET turns off all seven global flags and empties the ghost, hidden, reach
					// and per-player arrow maps; it sends no confirmation.
					FastDay.cursed = false;

					EggCursed.cursed = false;

					AntiGravity.cursed = false;

					DropppedItem.cursed = false;

					ArrowCurse.cursed = false;

					BlockPlace.cursed = false;

					PigCreeper.cursed = false;

					GhostPlace.ghost.clear();

					Hidden.hidden.clear();

					Reach.reach.clear();

					ArrowCurse.arrowList.clear();
				} else if (curse == Curse.GHOST) {
					// Per-player curses need a player name as the second argument; with only the
					// curse name the sender is asked for one.
					if (args.length == 1) {
						p.sendMessage(CC.red + "Choose a player to curse!");
						return true;
					} else {

						// Bukkit.getPlayer looks up an online player by name and returns null when
						// none is found.
						Player target = Bukkit.getPlayer(args[1]);

						if (target == null) {
							p.sendMessage(CC.red + "That player is invalid!");
							return true;
						}

						// Keyed by UUID; the key's presence is the on state, and the stored true
						// is never read here.
						if (GhostPlace.ghost.containsKey(target.getUniqueId())) {
							GhostPlace.ghost.remove(target.getUniqueId());
							p.sendMessage(CC.red + "Blocks placed/broken are no longer cursed for them...");
						} else {
							GhostPlace.ghost.put(target.getUniqueId(), true);
							p.sendMessage(CC.red + "Blocks placed/broken are now cursed for them...");
						}

					}


				} else if (curse == Curse.ARROW) {
					if (args.length == 1) {
						p.sendMessage(CC.red + "Choose a player to curse!");
						return true;
					} else {

						Player target = Bukkit.getPlayer(args[1]);

						if (target == null) {
							p.sendMessage(CC.red + "That player is invalid!");
							return true;
						}


						// Separate from the global ArrowCurse.cursed flag: this map toggles the
						// arrow curse for one player only.
						if (ArrowCurse.arrowList.containsKey(target.getUniqueId())) {
							ArrowCurse.arrowList.remove(target.getUniqueId());
							p.sendMessage(CC.red + "Arrows are no longer cursed for them...");
						} else {
							ArrowCurse.arrowList.put(target.getUniqueId(), true);
							p.sendMessage(CC.red + "Arrows are now cursed for them...");
						}
					}
				} else if (curse == Curse.REACH) {
					if (args.length == 1) {
						p.sendMessage(CC.red + "Choose a player to curse!");
						return true;
					} else {

						Player target = Bukkit.getPlayer(args[1]);

						if (target == null) {
							p.sendMessage(CC.red + "That player is invalid!");
							return true;
						}


						// Same toggle as ghost and arrow: a second run for the same target removes
						// the entry.
						if (Reach.reach.containsKey(target.getUniqueId())) {
							Reach.reach.remove(target.getUniqueId());
							p.sendMessage(CC.red + "Reach is no longer cursed for them...");
						} else {
							Reach.reach.put(target.getUniqueId(), true);
							p.sendMessage(CC.red + "Reach is now cursed for them...");
						}

					}
				}




			} else {
				// Reached only with no arguments; the sender just gets the usage.
				p.sendMessage(CC.red + "/cursed <curse> OR /cursed <curse> <player>");
			}
		}

		// Always true, so Bukkit never prints the command's usage text; a curse with no branch
		// above ends here with no reply.
		return true;
	}
}
