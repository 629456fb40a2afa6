// Stand-in for the Minecraft server API (Bukkit): an entity with a location and a velocity, and no physics.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    protected Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private int fireTicks;
    private boolean removed;

    /**
     * Host side: the new entity stands at the location, in its world.
     */
    public Entity(Location location) {
        this.location = location.clone();
        Bukkit.getServer().getEntities().add(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public void remove() {
        removed = true;
        Bukkit.getServer().getEntities().remove(this);
    }

    public boolean isDead() {
        return removed;
    }

    /**
     * The other entities whose boxes meet this one's box grown by x, y and z.
     */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = getWorld().getNearbyEntities(getLocation().add(0, 0.9, 0), x + 0.3, y + 0.9, z + 0.3);
        nearby.remove(this);
        return nearby;
    }
}
