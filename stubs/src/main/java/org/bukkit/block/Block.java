// Stand-in for the Minecraft server API (Bukkit): one block of a world; every change is sent to the world's players.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    Material type = Material.AIR;
    byte data;

    /**
     * Host side: World.getBlockAt makes each block once.
     */
    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        data = 0;
        changed();
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
        changed();
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public BlockState getState() {
        return new BlockState(this);
    }

    /**
     * Drops one item of the block's own type, where Bukkit applies the game's drop rules.
     */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        if (type != Material.AIR)
            drops.add(new ItemStack(type));
        return drops;
    }

    /**
     * Its drops lie in the world as items, and the block becomes AIR.
     */
    public boolean breakNaturally() {
        if (type == Material.AIR)
            return false;
        for (ItemStack drop : getDrops())
            new Item(getLocation().add(0.5, 0.5, 0.5), drop);
        setType(Material.AIR);
        return true;
    }

    /**
     * Calls sendBlockChange for each player of the world, unlike Bukkit, so ProtocolLib listeners
     * see every change.
     */
    void changed() {
        for (Player player : world.getPlayers())
            player.sendBlockChange(getLocation(), type, data);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Block))
            return false;
        Block b = (Block) other;
        return world == b.world && x == b.x && y == b.y && z == b.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
