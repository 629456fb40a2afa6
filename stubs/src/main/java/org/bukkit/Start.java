// Stand-in for the Minecraft server console: starts the stand-in server with the plug-in and runs players' commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.entity.Player;

/**
 * Joins each argument as an op player, ticks 20 times a second and runs each line of standard
 * input, "player command line", as that player's command at the next tick. End of input stops it.
 */
public final class Start {
    private static final String END = new String("end of input");

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.enable();
        for (String name : args)
            server.join(name).setOp(true);

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine())
                    lines.add(line);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();

        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line == END) {
                    server.disable();
                    return;
                }
                String[] words = line.trim().split(" +", 2);
                Player player = Bukkit.getPlayer(words[0]);
                if (player == null || words.length < 2 || !server.dispatchCommand(player, words[1]))
                    System.out.println("Not a player and a command: " + line);
            }
            server.tick();
            Thread.sleep(50);
        }
    }
}
