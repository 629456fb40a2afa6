/*
 * While the static cursed flag is set, each UpdateEvent adds 0.038 upward to the current velocity
 * of every entity in the world named "world", so falls slow down and light entities drift up.
 */
package io.gapple.gpractice.cursed.curses;

import io.gapple.updates.UpdateEvent;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.util.Vector;

public class AntiGravity implements Listener {

    public static boolean cursed = false;
    Random ran = new Random();

    @EventHandler
    public void onUpdate(UpdateEvent e){
        if(!cursed)
            return;

        for(Entity en : Bukkit.getWorld("world").getEntities()){
            en.setVelocity(en.getVelocity().add(new Vector(0, 0.038, 0)));
        }
    }
}
