// Stand-in for the Minecraft server API (Bukkit): where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
