// Stand-in for the Minecraft server API (Bukkit): the blocks along an entity's line of sight.
package org.bukkit.util;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
    private final Iterator<Block> blocks;

    /**
     * From the eyes, in the direction of the yaw and pitch as the game has them (yaw 0 looks
     * toward +z, pitch 90 straight down), up to maxDistance blocks.
     */
    public BlockIterator(LivingEntity entity, int maxDistance) {
        Location at = entity.getLocation().add(0, entity.getEyeHeight(), 0);
        double yaw = Math.toRadians(at.getYaw());
        double pitch = Math.toRadians(at.getPitch());
        double step = 0.05;
        double dx = -Math.sin(yaw) * Math.cos(pitch) * step;
        double dy = -Math.sin(pitch) * step;
        double dz = Math.cos(yaw) * Math.cos(pitch) * step;
        Set<Block> line = new LinkedHashSet<>();
        for (int i = 0; i * step <= maxDistance; i++, at.add(dx, dy, dz))
            line.add(at.getBlock());
        blocks = line.iterator();
    }

    @Override
    public boolean hasNext() {
        return blocks.hasNext();
    }

    @Override
    public Block next() {
        return blocks.next();
    }
}
