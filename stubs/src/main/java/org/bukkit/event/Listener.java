// Stand-in for the Minecraft server API (Bukkit).
package org.bukkit.event;

public interface Listener {
}
