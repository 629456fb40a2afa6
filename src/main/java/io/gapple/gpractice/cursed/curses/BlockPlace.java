/*
 * While cursed is set, placing a block is cancelled and instead breaks the block it was placed
 * against. Breaking a block is also cancelled: the original stays, the player receives its drops
 * and experience, and a copy appears directly above it.
 */
package io.gapple.gpractice.cursed.curses;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlace implements Listener {

    public static boolean cursed = false;
    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        if(!cursed)
            return;

        e.setCancelled(true);
        // Each branch compares one neighbour of the placed block with the clicked block and breaks
        // that neighbour with drops; for example, placing on top of a block makes DOWN match, so
        // the block at y-1 is broken.
        if(e.getBlock().getRelative(BlockFace.DOWN).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(0, -1, 0).getBlock().breakNaturally();
        else if(e.getBlock().getRelative(BlockFace.UP).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(0, 1, 0).getBlock().breakNaturally();
        else if(e.getBlock().getRelative(BlockFace.NORTH).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(0, 0, -1).getBlock().breakNaturally();
        else if(e.getBlock().getRelative(BlockFace.SOUTH).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(0, 0, 1).getBlock().breakNaturally();
        else if(e.getBlock().getRelative(BlockFace.EAST).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(1, 0, 0).getBlock().breakNaturally();
        else if(e.getBlock().getRelative(BlockFace.WEST).equals(e.getBlockAgainst()))
            e.getBlock().getLocation().add(-1, 0, 0).getBlock().breakNaturally();
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        if(!cursed)
            return;

        // The space one block above is where the copy will go, so it must be checked before
        // anything is handed out.
        Location loc = e.getBlock().getLocation().add(0, 1, 0);
        e.setCancelled(true);
        // The break is already cancelled, so if the space above is not air nothing happens at all:
        // no drops, no experience and no copy.
        if(loc.getBlock().getType() != Material.AIR)
            return;

        for(ItemStack drop : e.getBlock().getDrops()){
            e.getPlayer().getInventory().addItem(drop);
        }
        e.getPlayer().giveExp(e.getExpToDrop());
        // The type is copied and then the data value, so the copy keeps the same variant as the
        // original.
        loc.getBlock().setType(e.getBlock().getType());
        loc.getBlock().setData(e.getBlock().getData());
        loc.getBlock().getState().update();
    }

}
