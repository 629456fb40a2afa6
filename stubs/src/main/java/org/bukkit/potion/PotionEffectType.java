// Stand-in for the Minecraft server API (Bukkit): the potion effect that the plug-in gives.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType();
}
