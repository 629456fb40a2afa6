package io.gapple.gpractice;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A stand-in server with the plug-in enabled from plugin.yml, the op players Alice and Bob in
 * "world", and no curse, death or checkpoint left from another test.
 */
class Host {
	final Server server = new Server();
	final World world = Bukkit.getWorld("world");
	final Player alice;
	final Player bob;

	Host() throws ReflectiveOperationException {
		server.enable();
		alice = server.join("Alice");
		alice.setOp(true);
		bob = server.join("Bob");
		bob.setOp(true);
		server.dispatchCommand(alice, "cursed reset");
		server.dispatchCommand(alice, "cursedparkour reset");
	}

	/**
	 * Runs the command line as the player and returns the last message that the player got.
	 */
	String run(Player player, String line) {
		server.dispatchCommand(player, line);
		return player.messages.get(player.messages.size() - 1);
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++)
			server.tick();
	}

	/**
	 * A sender that is not a player and has every permission, as the console.
	 */
	static CommandSender console(List<String> messages) {
		return new CommandSender() {
			public void sendMessage(String message) {
				messages.add(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
	}
}
