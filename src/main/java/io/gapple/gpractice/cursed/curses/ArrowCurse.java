/*
 * When an arrow is launched while the global cursed flag is set, or by a player listed in
 * arrowList, onProjectileLaunch picks the living entity whose direction from the arrow is closest
 * to the arrow's flight. It then passes the arrow and that target to ArrowHomingTask.
 */
package io.gapple.gpractice.cursed.curses;

import io.gapple.gpractice.CursedPlugin;
import io.gapple.gpractice.cursed.ArrowHomingTask;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class ArrowCurse implements Listener {

    public static boolean cursed = false;

    /**
     * A player whose UUID is a key here gets homing arrows even while the global flag is off; only
     * the key's presence is checked, never the Boolean value.
     */
    public static HashMap<UUID, Boolean> arrowList = new HashMap<>();

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        boolean realCursed = cursed;
        if(event.getEntity().getShooter() instanceof Player && arrowList.containsKey(((Player) event.getEntity().getShooter()).getUniqueId())){
            realCursed = true;
        }

        if(!realCursed)
            return;

        if (!(event.getEntity() instanceof Arrow))
            return;

        Arrow arrow = (Arrow) event.getEntity();
        // 2π is above anything Vector.angle returns (0 to π), so the first valid candidate always
        // replaces it.
        double minAngle = 2 * Math.PI;
        Entity minEntity = null;
        // Scans a box reaching 40 blocks horizontally and 29 vertically from the arrow; the
        // shooter, non-living entities and spectator or creative players are skipped.
        for (Entity entity : event.getEntity().getNearbyEntities(40.0D, 29.0D, 40.0D)) {
            if (!(entity instanceof LivingEntity) || entity == event.getEntity().getShooter())
                continue;
            if(entity instanceof Player){
                Player pl = (Player) entity;
                if(pl.getGameMode() == GameMode.SPECTATOR || pl.getGameMode() == GameMode.CREATIVE) continue;
            }


            Vector toTarget = entity.getLocation().toVector().clone().subtract(event.getEntity().getLocation().toVector());
            double angle = arrow.getVelocity().angle(toTarget);
            if (angle < minAngle) {
                minAngle = angle;
                minEntity = entity;
            }
        }
        // If no candidate was found, the arrow keeps its normal flight.
        if (minEntity != null)
            new ArrowHomingTask(arrow, (LivingEntity) minEntity, CursedPlugin.getInstance(), true);
    }
}
