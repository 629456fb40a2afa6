/*
 * While cursed is set, each UpdateEvent replaces the velocity of every dropped item in the world
 * named "world" with a random one: about -0.227 to 0.227 on x and z (0.5 / 2.2) and 0 to 1/6
 * upward.
 */
package io.gapple.gpractice.cursed.curses;

import io.gapple.updates.UpdateEvent;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class DropppedItem implements Listener {

    public static boolean cursed = false;
    Random ran = new Random();
    @EventHandler
    public void onUpdate(UpdateEvent e){
        if(!cursed)
            return;

        for(Entity en : Bukkit.getWorld("world").getEntities()){
            if(en instanceof Item){
                Item item = (Item) en;
                item.setVelocity(new Vector((ran.nextDouble() - 0.5D) / 2.2D, ran.nextDouble() / 6, (ran.nextDouble() - 0.5D) / 2.2D));
            }
        }

    }
}
