package io.gapple.gpractice.utils;

import org.bukkit.ChatColor;

/**
 * Chat colour codes as strings, for building messages.
 */
public class CC {
	public static final String red = ChatColor.RED.toString();
	public static final String dRed = ChatColor.DARK_RED.toString();
	public static final String green = ChatColor.GREEN.toString();
	public static final String yellow = ChatColor.YELLOW.toString();
}
