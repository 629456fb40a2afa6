// Stand-in for the Minecraft server API (Bukkit): what fills a world's chunks.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.World;

public abstract class ChunkGenerator {
    /**
     * The block ids of chunk x, z, 16 by 16 by 128, indexed (x * 16 + z) * 128 + y; 0 is air.
     */
    public abstract byte[] generate(World world, Random random, int x, int z);
}
