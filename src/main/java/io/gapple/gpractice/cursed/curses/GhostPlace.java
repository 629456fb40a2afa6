package io.gapple.gpractice.cursed.curses;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Players in ghost place and break blocks only on their own client: the server keeps its block,
 * and Packets.watchPackets drops the server's correction before it reaches them.
 */
public class GhostPlace implements Listener {

    /**
     * Only key presence is checked; the Boolean value is never read.
     */
    public static HashMap<UUID, Boolean> ghost = new HashMap<>();

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        if(ghost.containsKey(e.getPlayer().getUniqueId()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        if(ghost.containsKey(e.getPlayer().getUniqueId()))
            e.setCancelled(true);
    }
}
