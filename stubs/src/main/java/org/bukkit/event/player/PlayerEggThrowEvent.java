// Stand-in for the Minecraft server API (Bukkit): a player's thrown egg lands; it hatches or not.
package org.bukkit.event.player;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerEggThrowEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    private boolean hatching;
    private EntityType hatchingType;
    // How many hatch when it hatches; a new event is a throw whose random count came out zero.
    private byte numHatches;

    public PlayerEggThrowEvent(Player player) {
        super(player);
    }

    public boolean isHatching() {
        return hatching;
    }

    public void setHatching(boolean hatching) {
        this.hatching = hatching;
    }

    public byte getNumHatches() {
        return numHatches;
    }

    public void setNumHatches(byte numHatches) {
        this.numHatches = numHatches;
    }

    public EntityType getHatchingType() {
        return hatchingType;
    }

    public void setHatchingType(EntityType hatchingType) {
        this.hatchingType = hatchingType;
    }
}
