/*
 * While cursed is set, every thrown egg is made to hatch cows; a throw that would hatch none is
 * raised to one, and any other rolled count is kept.
 */
package io.gapple.gpractice.cursed.curses;

import java.util.Random;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

public class EggCursed implements Listener{

    public static boolean cursed = false;
    Random ran = new Random();
    @EventHandler
    public void onEggThrow(PlayerEggThrowEvent e){
        if(!cursed)
            return;

        e.setHatchingType(EntityType.COW);
        e.setHatching(true);
        if(e.getNumHatches() == 0)
            e.setNumHatches((byte) 1);
    }
}
