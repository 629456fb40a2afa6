/*
 * Records, per player, the block locations this plugin sends block changes for, and filters
 * outgoing block-change packets with ProtocolLib. For players in GhostPlace.ghost, a block-change
 * packet gets through only if its block matches a recorded location; any other is cancelled.
 * sendBlockChange records the location before sending, so the filter already sees it. A match
 * removes the stored entry.
 */
package io.gapple.gpractice.utils;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.BlockPosition;

import io.gapple.gpractice.CursedPlugin;
import io.gapple.gpractice.cursed.curses.GhostPlace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Packets {
	/**
	 * Pending sent locations, keyed by player UUID.
	 */
	public static HashMap<UUID, ArrayList<Location>> packets = new HashMap<UUID, ArrayList<Location>>();
	public static ArrayList<UUID> ignoring = new ArrayList<>();

	public static void addPacket(Player p, Location l) {
		if (packets.containsKey(p.getUniqueId())) {
			ArrayList<Location> locs = packets.get(p.getUniqueId());
			locs.add(l);
			packets.put(p.getUniqueId(), locs);
		} else {
			ArrayList<Location> locations = new ArrayList<Location>();
			locations.add(l);
			packets.put(p.getUniqueId(), locations);
		}
	}

	public static boolean isServerPacket(Player p, Location l) {
		if (!packets.containsKey(p.getUniqueId())) {
			return false;
		}
		for (Location loc : packets.get(p.getUniqueId())) {
			// Compares block coordinates only; the world is not checked.
			if (loc.getBlockX() == l.getBlockX() && loc.getBlockY() == l.getBlockY() && loc.getBlockZ() == l.getBlockZ()) {
				// Removes the stored entry that equals l.
				removePacket(p, l);
				return true;
			}
		}

		return false;
	}

	public static void removePacket(Player p, Location l) {
		if (packets.containsKey(p.getUniqueId())) {
			packets.get(p.getUniqueId()).remove(l);
		}
	}

	public static void removePacket(Player p, Location l, boolean send) {
		// Resends the block's real server type with data 0, going through the recorder so the
		// filter lets it through.
		sendBlockChange(p, l, l.getBlock().getType(), (byte) 0);
	}

	public static void sendBlockChange(Player p, Location l, Material mat) {
		sendBlockChange(p, l, mat, (byte) 0);
	}

	public static void sendBlockChange(Player p, Location l, Material mat, Byte data) {
		if (p == null || l == null || mat == null)
			return;
		
		addPacket(p, l);
		// A data value of -1 is sent as 0.
		if (data == -1)
			p.sendBlockChange(l, mat, (byte) 0);
		else
			p.sendBlockChange(l, mat, data);
	}

	public static void watchPackets() {
		// Each call registers another listener at HIGHEST priority.
		CursedPlugin.protocolManager
				.addPacketListener(new PacketAdapter(CursedPlugin.getInstance(), ListenerPriority.HIGHEST,
						PacketType.Play.Server.BLOCK_CHANGE) {

					@Override
					public void onPacketSending(PacketEvent e) {
						Player p = e.getPlayer();
						if (GhostPlace.ghost.containsKey(p.getUniqueId())) {
							// Takes the packet's first block position and builds a Location for it
							// in the player's current world.
							BlockPosition bp = e.getPacket().getBlockPositionModifier().getValues().get(0);
							if (!Packets.isServerPacket(e.getPlayer(), new Location(p.getWorld(), bp.getX(), bp.getY(), bp.getZ()))) {
								e.setCancelled(true);
							}
						}
					}
				});
	}

}
