// Stand-in for the Minecraft server API (Bukkit): the entity types that the plug-in names.
package org.bukkit.entity;

public enum EntityType {
    COW
}
