/*
 * While cursed is set, each UpdateEvent moves the time of the world named "world" forward by 155
 * ticks on top of normal time.
 */
package io.gapple.gpractice.cursed.curses;

import io.gapple.updates.UpdateEvent;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class FastDay implements Listener {

    public static boolean cursed = false;
    Random ran = new Random();
    @EventHandler
    public void onUpdate(UpdateEvent e){
        if(!cursed)
            return;

        Bukkit.getWorld("world").setTime(Bukkit.getWorld("world").getTime() + 155);
    }
}
