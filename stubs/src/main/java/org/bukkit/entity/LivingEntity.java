// Stand-in for the Minecraft server API (Bukkit): an entity with health.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    private double health = 20;

    public LivingEntity(Location location) {
        super(location);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return 20;
    }

    public double getEyeHeight() {
        return 1.62;
    }

    /**
     * Lowers health only and fires no damage event, unlike Bukkit.
     */
    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }
}
