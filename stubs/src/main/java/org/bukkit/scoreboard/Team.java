// Stand-in for the Minecraft server API (Bukkit): entries that share a prefix and a suffix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
    final Set<String> entries = new HashSet<>();
    String prefix = "";
    String suffix = "";
    private final Scoreboard scoreboard;
    private final String name;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public void addPlayer(OfflinePlayer player) {
        entries.add(player.getName());
    }

    public boolean removePlayer(OfflinePlayer player) {
        return entries.remove(player.getName());
    }

    /**
     * Later calls still work, unlike Bukkit, whose unregistered team throws IllegalStateException
     * on use.
     */
    public void unregister() {
        scoreboard.teams.remove(name);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        if (suffix.length() > 16)
            throw new IllegalArgumentException("Suffix '" + suffix + "' is longer than 16 characters");
        this.suffix = suffix;
    }
}
