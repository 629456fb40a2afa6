// Stand-in for the Minecraft server API (Bukkit): the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    SUCCESSFUL_HIT,
    FUSE
}
