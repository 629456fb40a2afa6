/*
 * Turns each UpdateEvent into one PlayerUpdateEvent per online player, each carrying the original
 * event, so listeners can react per player on every update.
 */
package io.gapple.gpractice.listeners;

import io.gapple.updates.PlayerUpdateEvent;
import io.gapple.updates.UpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class OtherListener implements Listener {

    @EventHandler
    public void onUpdate(UpdateEvent e) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            PlayerUpdateEvent event = new PlayerUpdateEvent(player, e);
            // callEvent runs the registered listeners before the loop moves on to the next player.
            Bukkit.getPluginManager().callEvent(event);
        }
    }

}
