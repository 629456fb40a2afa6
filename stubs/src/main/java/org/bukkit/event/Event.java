// Stand-in for the Minecraft server API (Bukkit): every event names the HandlerList that runs it.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
