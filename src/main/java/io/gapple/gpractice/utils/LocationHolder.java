package io.gapple.gpractice.utils;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Whole block coordinates without a world, usable as a map key: equal coordinates are equal
 * holders.
 */
public class LocationHolder {
	private final int x;
	private final int y;
	private final int z;

	public LocationHolder(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	public Location toLoc(World world) {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof LocationHolder))
			return false;
		LocationHolder other = (LocationHolder) o;
		return x == other.x && y == other.y && z == other.z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
