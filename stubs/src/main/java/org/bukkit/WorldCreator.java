// Stand-in for the Minecraft server API (Bukkit): what a new world is made with.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    final String name;
    boolean generateStructures = true;
    ChunkGenerator generator;

    public WorldCreator(String name) {
        this.name = name;
    }

    public WorldCreator generateStructures(boolean generate) {
        generateStructures = generate;
        return this;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }
}
