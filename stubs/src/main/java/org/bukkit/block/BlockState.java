// Stand-in for the Minecraft server API (Bukkit): a copy of a block's type and data.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
    private final Block block;
    private final Material type;
    private final byte data;

    BlockState(Block block) {
        this.block = block;
        type = block.type;
        data = block.data;
    }

    /**
     * Puts the copied type and data back into the block and sends the change.
     */
    public boolean update() {
        block.type = type;
        block.data = data;
        block.changed();
        return true;
    }
}
