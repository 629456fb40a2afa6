package io.gapple.updates;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by CursedPlugin's per-tick task for each UpdateType whose period has elapsed.
 */
public class UpdateEvent extends Event {
	private static final HandlerList handlers = new HandlerList();

	private final UpdateType type;

	public UpdateEvent(UpdateType type) {
		this.type = type;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

	/**
	 * Update rates in ticks. elapsed() is asked once a tick, so it counts the ticks itself.
	 */
	public enum UpdateType {
		TICK(1);

		private final int period;
		private int ticks;

		UpdateType(int period) {
			this.period = period;
		}

		/**
		 * True when the period has passed since it last returned true; then the next period starts.
		 */
		public boolean elapsed() {
			if (++ticks < period)
				return false;
			ticks = 0;
			return true;
		}
	}
}
