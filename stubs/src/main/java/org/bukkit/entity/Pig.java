// Stand-in for the Minecraft server API (Bukkit).
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends LivingEntity {
    public Pig(Location location) {
        super(location);
    }
}
