// Stand-in for the Minecraft server API (Bukkit).
package org.bukkit.entity;

import org.bukkit.Location;

public class Creeper extends LivingEntity {
    public Creeper(Location location) {
        super(location);
    }
}
