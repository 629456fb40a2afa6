// Stand-in for the Minecraft server API (Bukkit): a player places a block against another.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private final Block against;
    private final Player player;
    /**
     * Cancelling is the only way to refuse a placement here; Bukkit's event also has canBuild and
     * setBuild.
     */
    private boolean cancelled;

    public BlockPlaceEvent(Block placed, Block against, Player player) {
        super(placed);
        this.against = against;
        this.player = player;
    }

    public Block getBlockAgainst() {
        return against;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
