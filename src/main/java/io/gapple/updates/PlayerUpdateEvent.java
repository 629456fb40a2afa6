package io.gapple.updates;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * One UpdateEvent as seen by one online player; OtherListener fires one for each.
 */
public class PlayerUpdateEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	private final UpdateEvent update;

	public PlayerUpdateEvent(Player player, UpdateEvent update) {
		super(player);
		this.update = update;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
