// Stand-in for the Minecraft server API (Bukkit): scores by entry name, shown in a slot.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {
    final Map<String, Integer> scores = new LinkedHashMap<>();
    DisplaySlot slot;
    private String displayName;

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(OfflinePlayer entry) {
        return new Score(this, entry.getName());
    }
}
