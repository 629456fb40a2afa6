// Stand-in for the Minecraft server API (Bukkit): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {
}
