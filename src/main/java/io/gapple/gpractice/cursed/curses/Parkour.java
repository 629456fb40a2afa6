/*
 * Runs a parkour course in the world named "Parkour". In that world it cancels hunger, cancels
 * block edits by non-creative players, and turns lethal damage into a restart at the player's
 * checkpoint or the course start. onMove does most of the work: it saves gold-block checkpoints
 * and fires traps tied to fixed block coordinates, using scheduled BukkitRunnables to change
 * blocks and later restore them. The static maps are shared state: time throttles the timed door,
 * activeTrap stops a player from retriggering a running trap, and checkPoint and deaths are per
 * player. reset clears all four maps and restarts everyone in the course world.
 */
package io.gapple.gpractice.cursed.curses;

import io.gapple.gpractice.CursedPlugin;
import io.gapple.gpractice.utils.CC;
import io.gapple.gpractice.utils.LocationHolder;
import io.gapple.gpractice.utils.Packets;
import io.gapple.updates.PlayerUpdateEvent;

import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Parkour implements Listener {

    /**
     * Maps a trap spot to the epoch millisecond before which that trap may not fire again.
     */
    public static HashMap<LocationHolder, Long> time = new HashMap<>();
    /**
     * Holds one running trap per player, so entering a second trap overwrites the record of the
     * first.
     */
    public static HashMap<UUID, LocationHolder> activeTrap = new HashMap<>();
    public static HashMap<UUID, Location> checkPoint = new HashMap<>();
    /**
     * Death counts persist across respawns and are cleared only by reset.
     */
    public static HashMap<UUID, Integer> deaths = new HashMap<>();

    Random ran = new Random();

    /**
     * The maps are cleared before the restarts, so restartParkour finds no checkpoint and sends
     * every player in the course world back to the start.
     */
    public static void reset(){
        time.clear();
        activeTrap.clear();
        checkPoint.clear();
        deaths.clear();
        for(Player p : Bukkit.getOnlinePlayers()){
            if(p.getWorld().getName().equalsIgnoreCase("Parkour"))
                restartParkour(p);
        }
    }

    public static Integer getDeaths(Player p){
        return deaths.getOrDefault(p.getUniqueId(), 0);
    }

    /**
     * getDeaths defaults to 0, so a player's first death is stored as 1.
     */
    public void addDeath(Player p) {
        deaths.put(p.getUniqueId(), getDeaths(p) + 1);
    }

    @SuppressWarnings("deprecation")
    public static void restartParkour(Player p){
        // Without a saved checkpoint, the player goes to the fixed start at yaw 0 and pitch -20,
        // with inventory and armour wiped, fire cleared and health restored.
        if(!checkPoint.containsKey(p.getUniqueId())){
            p.teleport(new Location(Bukkit.getWorld("Parkour"), -58.5, 30.2, -284.5, 0, -20));
            p.getInventory().clear();
            p.getInventory().setArmorContents(new ItemStack[p.getInventory().getArmorContents().length]);
            p.setFireTicks(0);
            p.setHealth(p.getMaxHealth());
            return;
        }

	// With a checkpoint, the player returns to the exact saved location, including the view
	// direction it was saved with.
	p.teleport(Parkour.checkPoint.get(p.getUniqueId()));
	p.getInventory().clear();
        p.setHealth(p.getMaxHealth());
	// Fire is cleared now and again after 15 ticks, so burning that is applied again shortly after
	// the teleport is also removed.
	new BukkitRunnable() {
		public void run() {
			p.setFireTicks(0);
		}
	}.runTaskLater(CursedPlugin.getInstance(), 15);
	p.setFireTicks(0);
	// An all-null array of the same length empties every armour slot.
	p.getInventory().setArmorContents(new ItemStack[p.getInventory().getArmorContents().length]);
    }

    /**
     * Returns the stored key equal to holder, otherwise any stored key with the same X and Z (Y
     * ignored), otherwise null; the caller must look up the cooldown with the returned key.
     */
    public LocationHolder timeContains(LocationHolder holder){

        if(time.containsKey(holder))
            return holder;
        for(LocationHolder hold : time.keySet()){
            if(hold.getX() == holder.getX() && hold.getZ() == holder.getZ())
                return hold;
        }

        return null;
    }

    /**
     * Only the single trap recorded for this player is checked, matching X and Z and ignoring Y.
     */
    public boolean activeTrapContains(UUID uuid, LocationHolder holder){
        if(!activeTrap.containsKey(uuid))
            return false;

        LocationHolder hold = activeTrap.get(uuid);
        if(hold.getX() == holder.getX() && hold.getZ() == holder.getZ())
            return true;

        return false;
    }

    /**
     * Sends the player block changes through Packets for a wall 5 wide and 4 high at z=52, with x
     * from -37 to -41 and y from 34 down to 31. It sends bricks when canSee is true and air
     * otherwise; this method never sets the blocks in the world itself.
     */
    public void sendWall(Player p, boolean canSee){

        if(canSee){
            for(int x = -37; x > -42; x--){
                for(int y = 34; y > 30; y--){
                    Packets.sendBlockChange(p, new Location(p.getWorld(), x, y, 52), Material.SMOOTH_BRICK);
                }
            }
        }
        else{
            for(int x = -37; x > -42; x--){
                for(int y = 34; y > 30; y--){
                    Packets.sendBlockChange(p, new Location(p.getWorld(), x, y, 52), Material.AIR);
                }
            }
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e){
        // Hunger cannot drop in the Parkour world: the change is cancelled, and players are also
        // topped up to 20 food and 10 saturation.
        if(e.getEntity().getWorld().getName().equalsIgnoreCase("Parkour")){
            e.setCancelled(true);
            if(e.getEntity() instanceof Player){
                ((Player) e.getEntity()).setFoodLevel(20);
                ((Player) e.getEntity()).setSaturation(10.0f);
            }
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e){
        if(e.getEntity().getWorld().getName().equalsIgnoreCase("Parkour") && e.getEntity() instanceof Player){
            Player p = (Player) e.getEntity();

            // Only a hit that would leave less than 1 health is caught. For example, at 6 health,
            // 5.5 damage leaves 0.5, so the hit is cancelled, a death is counted and the player
            // restarts; smaller hits apply normally.
            if(p.getHealth() - e.getFinalDamage() < 1){
                e.setCancelled(true);
                addDeath(p);
                restartParkour(p);
            }
        }
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        // Creative players may break blocks anywhere; everyone else is stopped from breaking
        // blocks in the Parkour world.
        if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
            return;
        if(e.getPlayer().getWorld().getName().equalsIgnoreCase("Parkour"))
            e.setCancelled(true);
    }

    @EventHandler
    public void onUpdate(PlayerUpdateEvent e){
        // Non-creative players in Parkour are sent air for the wall, and creative players there
        // are sent bricks; players in other worlds get no block changes.
        if(e.getPlayer().getGameMode() != GameMode.CREATIVE){
            if(e.getPlayer().getWorld().getName().equalsIgnoreCase("Parkour"))
                sendWall(e.getPlayer(), false);
            return;
        }

        if(e.getPlayer().getWorld().getName().equalsIgnoreCase("Parkour"))
            sendWall(e.getPlayer(), true);

    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e){
        // As with breaking, creative players may place blocks, while everyone else is stopped from
        // placing blocks in Parkour.
        if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
            return;
        if(e.getPlayer().getWorld().getName().equalsIgnoreCase("Parkour"))
            e.setCancelled(true);
    }


    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (!e.getPlayer().getWorld().getName().equalsIgnoreCase("Parkour"))
            return;

        // Creative players trigger no checkpoints or traps.
        if(e.getPlayer().getGameMode() == GameMode.CREATIVE)
            return;

        // A move that stays in the same block column skips every check below. Only the two bounce
        // pads at x=-65, z=-168 and z=-162 act here: they push the player up with a velocity of
        // 0.18 while at or below y 38.1 and not rising.
        if (e.getTo().getBlockX() == e.getFrom().getBlockX() && e.getTo().getBlockZ() == e.getFrom().getBlockZ()) {
            if (((e.getTo().getBlockX() == -65 && e.getTo().getBlockZ() == -168) || (e.getTo().getBlockX() == -65 && e.getTo().getBlockZ() == -162)) && e.getTo().getY() <= 38.1
                    && e.getTo().getY() <= e.getFrom().getY()) {

                e.getPlayer().setVelocity(new Vector(0, 0.18, 0));
            }
            return;
        }

        // Crossing from z at or below 57 to beyond 57 broadcasts the escape, and no further checks
        // run for that move.
        if(e.getTo().getBlockZ() > 57 && e.getFrom().getBlockZ() <= 57){
            Bukkit.broadcastMessage(CC.red + e.getPlayer().getName() + " has escaped...");
            return;
        }

        // Standing on a gold block saves the exact target location as the checkpoint and plays a
        // sound and message. Moving again within the saved checkpoint's block column returns
        // early, so the message does not repeat on every step.
        if (e.getTo().clone().add(0, -1, 0).getBlock().getType() == Material.GOLD_BLOCK) {
            if (checkPoint.containsKey(e.getPlayer().getUniqueId()) && checkPoint.get(e.getPlayer().getUniqueId()).getBlockX() == e.getTo().getBlockX()
                    && checkPoint.get(e.getPlayer().getUniqueId()).getBlockZ() == e.getTo().getBlockZ())
                return;
            Parkour.checkPoint.put(e.getPlayer().getUniqueId(), e.getTo());
            e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.SUCCESSFUL_HIT, 1, 1);
            e.getPlayer().sendMessage(CC.green + "Checkpoint!");

        }
        // Timed door: stepping on x=-59, z=-211 moves the brick at (-59,29,-207) one block east
        // after 5 ticks, then puts it back 20 ticks later.
        if (e.getTo().getBlockX() == -59 && e.getTo().getBlockZ() == -211) {

            final LocationHolder holder = new LocationHolder(-59, 29, -207);
            LocationHolder realHolder = timeContains(holder);
            // The door fires only when no cooldown exists for this column or the stored time has
            // passed; each firing sets a new cooldown of 1000 ms.
            if (realHolder == null || time.get(realHolder) < System.currentTimeMillis()) {
                time.put(holder, System.currentTimeMillis() + 1000);
                new BukkitRunnable() {
                    public void run() {
                        holder.toLoc(Bukkit.getWorld("Parkour")).clone().add(1, 0, 0).getBlock().setType(Material.SMOOTH_BRICK);
                        holder.toLoc(Bukkit.getWorld("Parkour")).getBlock().setType(Material.AIR);

                        new BukkitRunnable() {

                            @Override
                            public void run() {
                                holder.toLoc(Bukkit.getWorld("Parkour")).clone().add(1, 0, 0).getBlock().setType(Material.AIR);

                                holder.toLoc(Bukkit.getWorld("Parkour")).getBlock().setType(Material.SMOOTH_BRICK);
                            }
                        }.runTaskLater(CursedPlugin.getInstance(), 20);
                    }
                }.runTaskLater(CursedPlugin.getInstance(), 5);
            }

        }
        // Trap at x=-63, z=-128: the player is marked so the trap does not retrigger. The 69-tick
        // check reads the player's live location, so a player who has moved on by then escapes the
        // cobblestone wall placed at (-62,42,-124). If placed, the wall is removed 60 ticks later.
        if (e.getTo().getBlockX() == -63 && e.getTo().getBlockZ() == -128 && !activeTrapContains(e.getPlayer().getUniqueId(), new LocationHolder(-63, 42, -128))) {
            activeTrap.put(e.getPlayer().getUniqueId(), new LocationHolder(-63, 42, -128));
            new BukkitRunnable() {
                public void run() {
                    if (e.getPlayer().getLocation().getBlockX() == -63 && e.getPlayer().getLocation().getBlockZ() == -128) {
                        final Location newLoc = new Location(Bukkit.getWorld("Parkour"), -62, 42, -124);
                        newLoc.getBlock().setType(Material.COBBLE_WALL);
                        new BukkitRunnable() {
                            public void run() {
                                newLoc.getBlock().setType(Material.AIR);
                                activeTrap.remove(e.getPlayer().getUniqueId());
                            }
                        }.runTaskLater(CursedPlugin.getInstance(), 60);
                    }
                }
            }.runTaskLater(CursedPlugin.getInstance(), 69);
            // Clears the mark 80 ticks after entry whether or not the wall was placed.
            new BukkitRunnable() {
                public void run() {
                    if (activeTrap.containsKey(e.getPlayer().getUniqueId())) {
                        activeTrap.remove(e.getPlayer().getUniqueId());
                    }
                }
            }.runTaskLater(CursedPlugin.getInstance(), 80);
        }
        // Stepping on x=-60, z=-116 gives Speed with amplifier 100 for only 5 ticks, a very strong
        // but very short boost.
        if (e.getTo().getBlockX() == -60 && e.getTo().getBlockZ() == -116)
            e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5, 100));

        // Collapsing floor: entering x=-69 at any z from -59 to -57 turns the six blocks at y=40,
        // z=-59 to -54, into air. Each block is restored as stained clay after 10 ticks, and its
        // task also clears the player's trap mark.
        if ((e.getTo().getBlockX() == -69 && (e.getTo().getBlockZ() == -59 || e.getTo().getBlockZ() == -58 || e.getTo().getBlockZ() == -57)
                && !activeTrapContains(e.getPlayer().getUniqueId(), new LocationHolder(-69, 40, -59)))) {
            activeTrap.put(e.getPlayer().getUniqueId(), new LocationHolder(-69, 40, -59));
            for (int z = -59; z < -53; z++) {
                final Location newLoc = new Location(Bukkit.getWorld("Parkour"), -69, 40, z);

                newLoc.getBlock().setType(Material.AIR);
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        newLoc.getBlock().setType(Material.STAINED_CLAY);
                        if (activeTrap.containsKey(e.getPlayer().getUniqueId())) {
                            activeTrap.remove(e.getPlayer().getUniqueId());
                        }
                    }
                }.runTaskLater(CursedPlugin.getInstance(), 10);

            }
        }
        // The same collapsing floor in the next column east, x=-67, marked with its own
        // LocationHolder.
        if ((e.getTo().getBlockX() == -67 && (e.getTo().getBlockZ() == -59 || e.getTo().getBlockZ() == -58 || e.getTo().getBlockZ() == -57)
                && !activeTrapContains(e.getPlayer().getUniqueId(), new LocationHolder(-67, 40, -59)))) {
            activeTrap.put(e.getPlayer().getUniqueId(), new LocationHolder(-67, 40, -59));
            for (int z = -59; z < -53; z++) {
                final Location newLoc = new Location(Bukkit.getWorld("Parkour"), -67, 40, z);

                newLoc.getBlock().setType(Material.AIR);
                new BukkitRunnable() {

                    @Override
                    public void run() {
                        newLoc.getBlock().setType(Material.STAINED_CLAY);
                        if (activeTrap.containsKey(e.getPlayer().getUniqueId())) {
                            activeTrap.remove(e.getPlayer().getUniqueId());
                        }
                    }
                }.runTaskLater(CursedPlugin.getInstance(), 10);

            }
        }

        // Only smooth brick with data value 2 qualifies, so other brick variants stay solid; after
        // 14 ticks the type is set first and then the data back to 2, so the same variant returns.
        if (e.getTo().clone().add(0, -1, 0).getBlock().getType() == Material.SMOOTH_BRICK && e.getTo().clone().add(0, -1, 0).getBlock().getData() == 2) {
            // Block vanishes when stepped on and is restored shortly after
            final Location newLoc = new Location(Bukkit.getWorld("Parkour"), e.getTo().getBlockX(), e.getTo().getBlockY() - 1, e.getTo().getBlockZ());
            newLoc.getBlock().setType(Material.AIR);
            new BukkitRunnable() {
                public void run() {
                    newLoc.getBlock().setType(Material.SMOOTH_BRICK);
                    newLoc.getBlock().setData((byte) 2);
                }
            }.runTaskLater(CursedPlugin.getInstance(), 14);
        }
    }
}
