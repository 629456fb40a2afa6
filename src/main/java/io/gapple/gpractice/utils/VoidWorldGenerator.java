package io.gapple.gpractice.utils;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * Generates chunks that hold no blocks, for worlds that are built by hand.
 */
public class VoidWorldGenerator extends ChunkGenerator {
	@Override
	public byte[] generate(World world, Random random, int x, int z) {
		// Every id is 0, which is air.
		return new byte[16 * 16 * 128];
	}
}
