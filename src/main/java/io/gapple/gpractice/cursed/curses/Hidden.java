/*
 * Static map from player UUID to a flag; the listener declares no handlers.
 */
package io.gapple.gpractice.cursed.curses;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.event.Listener;

public class Hidden implements Listener {

    public static HashMap<UUID, Boolean> hidden = new HashMap<>();
}
