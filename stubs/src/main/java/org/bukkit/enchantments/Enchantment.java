// Stand-in for the Minecraft server API (Bukkit): the enchantment that the plug-in reads.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DAMAGE_ALL = new Enchantment();
}
