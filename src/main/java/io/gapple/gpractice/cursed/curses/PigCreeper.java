package io.gapple.gpractice.cursed.curses;

import io.gapple.updates.PlayerUpdateEvent;

import java.util.HashMap;

import org.bukkit.Sound;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

/**
 * While cursed, creepers do not target players, and pigs near players explode like creepers.
 */
public class PigCreeper implements Listener {

    public static boolean cursed = false;

    @EventHandler
    public void onTarget(EntityTargetEvent e){
        if(!(e.getEntity() instanceof Creeper))
            return;

        if(e.getTarget() instanceof Player && cursed){
            e.setCancelled(true);
        }
    }

/**
 * Fuse deadline for each pig, in milliseconds.
 */
public HashMap<Pig, Long> time = new HashMap<Pig, Long>();

@EventHandler
public void onUpdate(PlayerUpdateEvent e){
if(!cursed)
	return;
for(Entity en : e.getPlayer().getNearbyEntities(10, 10, 10)){
	if(!(en instanceof Pig))
		continue;
	Pig pig = (Pig) en;

	// A pig within 5 blocks starts a 1 s fuse with a hiss. After the fuse it explodes if the
	// player is still within 5 blocks; either way the fuse is then dropped.
	if(time.containsKey(pig)){
		if(time.get(pig) < System.currentTimeMillis()){
		 if(e.getPlayer().getLocation().distance(pig.getLocation()) <= 5){

			 // The pig is removed first, and its location is read afterward for the blast of power
			 // 2.8.
			 pig.remove();
			pig.getLocation().getWorld().createExplosion(pig.getLocation(), 2.8f);
		 }
		 time.remove(pig);
		}
	}
	else{
		if(e.getPlayer().getLocation().distance(pig.getLocation()) <= 5){
			time.put(pig, System.currentTimeMillis() + 1000);
			e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.FUSE, 1, 1);
		}
	}
}
}

}
