// Stand-in for the Minecraft server API (Bukkit): a world of blocks (absent is AIR) and entities, with no terrain.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

public class World {
    private final String name;
    private final ChunkGenerator generator;
    private final boolean generateStructures;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private long time;

    World(WorldCreator creator) {
        name = creator.name;
        generator = creator.generator;
        generateStructures = creator.generateStructures;
    }

    public String getName() {
        return name;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    public boolean canGenerateStructures() {
        return generateStructures;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
    }

    public List<Entity> getEntities() {
        List<Entity> entities = new ArrayList<>();
        for (Entity entity : Bukkit.getServer().getEntities()) {
            if (entity.getWorld() == this)
                entities.add(entity);
        }
        return entities;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (entity instanceof Player)
                players.add((Player) entity);
        }
        return players;
    }

    /**
     * The entities whose box (0.6 wide, 1.8 high, standing on its location) meets the box of
     * half-sizes x, y, z around the location.
     */
    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : getEntities()) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x + 0.3 && Math.abs(at.getZ() - location.getZ()) <= z + 0.3
                    && at.getY() <= location.getY() + y && at.getY() + 1.8 >= location.getY() - y)
                nearby.add(entity);
        }
        return nearby;
    }

    /**
     * Sets to AIR every block whose centre lies within power blocks of the location.
     */
    public boolean createExplosion(Location location, float power) {
        for (Block block : new ArrayList<>(blocks.values())) {
            if (block.getType() != Material.AIR && block.getLocation().add(0.5, 0.5, 0.5).distance(location) <= power)
                block.setType(Material.AIR);
        }
        return true;
    }
}
