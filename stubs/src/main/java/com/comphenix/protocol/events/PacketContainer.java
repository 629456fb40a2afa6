// Stand-in for the ProtocolLib API: a packet of a type, with the block position it carries.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.BlockPosition;

public class PacketContainer {
    private final PacketType type;
    private final StructureModifier<BlockPosition> positions;

    public PacketContainer(PacketType type, BlockPosition position) {
        this.type = type;
        positions = new StructureModifier<>(position);
    }

    public PacketType getType() {
        return type;
    }

    public StructureModifier<BlockPosition> getBlockPositionModifier() {
        return positions;
    }
}
