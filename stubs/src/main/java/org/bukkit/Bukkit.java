// Stand-in for the Minecraft server API (Bukkit): the static entry point to the running Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    public static World createWorld(WorldCreator creator) {
        World world = getWorld(creator.name);
        if (world == null) {
            world = new World(creator);
            server.worlds.add(world);
        }
        return world;
    }

    public static World getWorld(String name) {
        for (World world : server.worlds) {
            if (world.getName().equals(name))
                return world;
        }
        return null;
    }

    public static Collection<Player> getOnlinePlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : server.getEntities()) {
            if (entity instanceof Player)
                players.add((Player) entity);
        }
        return players;
    }

    public static Player getPlayer(UUID id) {
        for (Player player : getOnlinePlayers()) {
            if (player.getUniqueId().equals(id))
                return player;
        }
        return null;
    }

    /**
     * Only exact names match here, case ignored; Bukkit also takes the closest name starting with
     * the text.
     */
    public static Player getPlayer(String name) {
        for (Player player : getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(name))
                return player;
        }
        return null;
    }

    public static void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers())
            player.sendMessage(message);
    }
}
