// Stand-in for the ProtocolLib API: offers each outgoing packet to the packet listeners.
package com.comphenix.protocol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.entity.Player;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    /**
     * Host side: runs the listeners of the packet's type; false when one cancelled it, and the
     * packet never reaches the player.
     */
    public boolean deliver(Player player, PacketContainer packet) {
        PacketEvent event = new PacketEvent(player, packet);
        for (PacketAdapter listener : listeners) {
            if (Arrays.asList(listener.getSendingTypes()).contains(packet.getType()))
                listener.onPacketSending(event);
        }
        return !event.isCancelled();
    }
}
