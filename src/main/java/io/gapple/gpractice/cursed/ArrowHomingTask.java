package io.gapple.gpractice.cursed;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

/**
 * Steers an arrow toward a living target on every tick, keeping the arrow's speed, until the
 * arrow or the target is dead or removed.
 */
public class ArrowHomingTask extends BukkitRunnable {

    private final Arrow arrow;
    private final LivingEntity target;
    // True points the arrow straight at the target each tick; false turns it halfway there.
    private final boolean exact;

    public ArrowHomingTask(Arrow arrow, LivingEntity target, Plugin plugin, boolean exact) {
        this.arrow = arrow;
        this.target = target;
        this.exact = exact;
        runTaskTimer(plugin, 1L, 1L);
    }

    @Override
    public void run() {
        if (arrow.isDead() || target.isDead()) {
            cancel();
            return;
        }

        double speed = arrow.getVelocity().length();
        // Aims at the target's middle, halfway up to its eyes.
        Vector toTarget = target.getLocation().add(0, target.getEyeHeight() / 2, 0).toVector()
                .subtract(arrow.getLocation().toVector()).normalize();
        Vector direction = exact ? toTarget : arrow.getVelocity().normalize().add(toTarget).normalize();
        arrow.setVelocity(direction.multiply(speed));
    }
}
