/*
 * Handles /cursedparkour. With no argument it restarts the parkour for the sender, "reset" calls
 * Parkour.reset, and "leave" teleports the sender out. Matching is case-insensitive, and any other
 * argument gets an error message.
 */
package io.gapple.gpractice.commands;

import io.gapple.gpractice.cursed.curses.Parkour;
import io.gapple.gpractice.utils.CC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ParkourCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("cursedparkour")) {
			if (!sender.hasPermission("cursed.parkour")) {
				sender.sendMessage(CC.red + "You don't have permission to do this!");
				return true;
			}

			if (!(sender instanceof Player)) {
				sender.sendMessage(CC.red + "This command can't be ran from console!");
				return true;
			}

			Player p = (Player) sender;
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("reset")) {
					Parkour.reset();
					p.sendMessage(CC.green + "Reset!");
					return true;
				}

				if (args[0].equalsIgnoreCase("leave")) {
					// Sends the player to x 0, y 80, z 0 in the world named world, not back to
					// where they were before.
					p.teleport(new Location(Bukkit.getWorld("world"), 0, 80, 0));
					p.sendMessage(CC.green + "Left!");
					return true;
				}

				p.sendMessage(CC.green + "Invalid argument! /parkour OR /parkour reset OR /parkour leave");
			} else {
				Parkour.restartParkour(p);
				p.sendMessage(CC.green + "Joined!");
			}
		}
		// Returns true on every path, even for another command name, so Bukkit prints no usage.
		return true;
	}
}
