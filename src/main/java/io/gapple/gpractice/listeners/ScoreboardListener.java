/*
 * Keeps one ScoreboardInstance per player UUID in a static map, created at login and rebuilt after
 * each world change. A timer started by the constructor refreshes every entry and fills it with
 * the death counts of players in the world named "Parkour". The same timer drops entries whose
 * player is offline. The constructor replaces the map, so it must run before any static method is
 * used.
 */
package io.gapple.gpractice.listeners;

import io.gapple.gpractice.CursedPlugin;
import io.gapple.gpractice.cursed.curses.Parkour;
import io.gapple.gpractice.utils.CC;
import io.gapple.gpractice.utils.ScoreboardInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ScoreboardListener implements Listener {

    private static HashMap<UUID, ScoreboardInstance> scoreboards;

    public ScoreboardListener() {
        scoreboards = new HashMap<>();
        // Offline UUIDs are collected here and removed after forEach finishes, because removing
        // from the map during iteration would throw ConcurrentModificationException.
        ArrayList<UUID> remove = new ArrayList<>();
        // Runs first 10 ticks after construction, then every 20 ticks.
        new BukkitRunnable() {
            @Override
            public void run() {
                if (scoreboards == null || scoreboards.isEmpty())
                    return;
                scoreboards.forEach((uuid, inst) -> {
                    if (inst == null || inst.getScoreboard() == null) {
                        System.out.println(Bukkit.getPlayer(uuid).getName() + "'s scoreboard is null");
                        System.out.println("World: " + Bukkit.getPlayer(uuid).getWorld().getName());
                        return;
                    }
                    Player player = Bukkit.getPlayer(uuid);
                    if (player == null) {
                        remove.add(uuid);
                        return;
                    }
                    //Update deaths
                    World world = player.getWorld();
                    if (world == Bukkit.getWorld("Parkour")) {
                        // count is the sidebar position and also steps past creative players,
                        // leaving their slot unfilled; for players A, B (creative) and C, it
                        // writes A at 0 and C at 2.
                        int count = 0;
                        for (Player p : Bukkit.getWorld("Parkour").getPlayers()) {
                            if (p.getGameMode() != GameMode.CREATIVE) {
                                inst.setScore(count, CC.yellow + p.getName() + ": " + Parkour.getDeaths(p));
                            }
                            count++;
                        }
                    }
                    // Writes the positions created since the last run and sets this board on the
                    // player.
                    inst.update(player);
                });
                // Drop scoreboards of players who are no longer online
                for (UUID uuid : remove)
                    scoreboards.remove(uuid);
                remove.clear();
            }
        }.runTaskTimer(CursedPlugin.getInstance(), 10L, 20L);
    }

    /**
     * Returns null for a UUID that has no entry.
     */
    public static ScoreboardInstance getScoreboard(UUID uuid) {
        return scoreboards.get(uuid);
    }

    public static void addScoreboard(UUID uuid) {
        String title = CC.dRed + "Deaths";
        ScoreboardInstance scoreboard = new ScoreboardInstance(title);
        scoreboards.put(uuid, scoreboard);
    }

    /**
     * Unknown UUIDs are ignored; an online player is given a fresh empty scoreboard so the old
     * sidebar disappears.
     */
    public static void removeScoreboard(UUID uuid) {
        if (!scoreboards.containsKey(uuid))
            return;
        scoreboards.remove(uuid);
        if (Bukkit.getPlayer(uuid) != null) {
            Player player = Bukkit.getPlayer(uuid);
            player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        }
    }

    @EventHandler
    public void onPlayerScoreboardJoin(PlayerLoginEvent event) {
        addScoreboard(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();
        removeScoreboard(player.getUniqueId());
        // The new instance is added 10 ticks later and only shown once the timer next runs.
        Bukkit.getScheduler().runTaskLater(CursedPlugin.getInstance(), () -> {
            addScoreboard(player.getUniqueId());
        }, 10L);
    }

}
