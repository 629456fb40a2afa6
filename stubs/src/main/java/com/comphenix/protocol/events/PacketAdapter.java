// Stand-in for the ProtocolLib API: a packet listener for the given packet types.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    private final PacketType[] types;

    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType... types) {
        this.types = types;
    }

    public PacketType[] getSendingTypes() {
        return types;
    }

    public abstract void onPacketSending(PacketEvent event);
}
