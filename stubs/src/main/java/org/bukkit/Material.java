// Stand-in for the Minecraft server API (Bukkit): the block and item types that the plug-in and its tests name.
package org.bukkit;

public enum Material {
    AIR,
    STONE,
    SMOOTH_BRICK,
    GOLD_BLOCK,
    COBBLE_WALL,
    STAINED_CLAY,
    DIAMOND_SWORD,
    IRON_SWORD,
    DIAMOND_AXE,
    IRON_AXE
}
