/*
 * Sets the plugin up when it is enabled. It stores static handles to itself and the ProtocolLib
 * manager, and starts packet watching. It registers every concrete Listener found in the curses
 * package plus two fixed listeners. It then creates the void Parkour world, starts a per-tick
 * timer that fires UpdateEvents, and binds the two command executors.
 */
package io.gapple.gpractice;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.ClassPath;

import io.gapple.gpractice.commands.CursedCommand;
import io.gapple.gpractice.commands.ParkourCommand;
import io.gapple.gpractice.listeners.OtherListener;
import io.gapple.gpractice.listeners.ScoreboardListener;
import io.gapple.gpractice.utils.Packets;
import io.gapple.gpractice.utils.VoidWorldGenerator;
import io.gapple.updates.UpdateEvent;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class CursedPlugin extends JavaPlugin {
	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null outside the enabled
	 * period.
	 */
	private static CursedPlugin instance;

	public static ProtocolManager protocolManager;

	public static CursedPlugin getInstance() {
		return instance;
	}

	public void onEnable() {
		instance = this;

		protocolManager = ProtocolLibrary.getProtocolManager();

		Packets.watchPackets();

		Set<Listener> listeners = this.loadObjects("io.gapple.gpractice.cursed.curses", Listener.class);
		listeners.forEach(l -> Bukkit.getPluginManager().registerEvents(l, this));

		Bukkit.getPluginManager().registerEvents(new ScoreboardListener(), this);
		Bukkit.getPluginManager().registerEvents(new OtherListener(), this);

		Bukkit.createWorld(pureWorldCreator("Parkour"));

		// Runs on the main thread with no delay and a period of one tick; each tick it fires one
		// UpdateEvent for every update type whose elapsed check is true.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(getInstance(), () -> {
			for (UpdateEvent.UpdateType type : UpdateEvent.UpdateType.values()) {
				if (type.elapsed()) {
					Bukkit.getPluginManager().callEvent(new UpdateEvent(type));
				}
			}
		}, 0L, 1L);

		getCommand("cursed").setExecutor(new CursedCommand());
		getCommand("cursedparkour").setExecutor(new ParkourCommand());

	}

	public void onDisable() {
		instance = null;
	}


	/**
	 * Scans only top-level classes directly in the package. Interfaces count as abstract and are
	 * skipped. If one class fails to load or build, the trace is printed and the loop stops, so
	 * the set holds only objects built before it.
	 */
	public <T> Set<T> loadObjects(String packageLocation, Class<T> type) {
		Set<T> objects = new HashSet<>();
		try {
			ImmutableSet<ClassPath.ClassInfo> classInfoSet = ClassPath.from(getClass().getClassLoader()).getTopLevelClasses(packageLocation);
			for (ClassPath.ClassInfo info : classInfoSet) {
				Class<?> c = info.load();
				if (!Modifier.isAbstract(c.getModifiers())) {
					if (type.isAssignableFrom(c)) {
						// Class.newInstance needs an accessible no-argument constructor; the
						// unchecked cast rests on the isAssignableFrom test above.
						objects.add((T) c.newInstance());
					}
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (InstantiationException ex) {
			ex.printStackTrace();
		}

		return objects;
	}

	/**
	 * Bukkit.createWorld loads the world if it already exists and otherwise generates it with
	 * these settings.
	 */
	private static WorldCreator pureWorldCreator(String name) {
		WorldCreator creator = new WorldCreator(name);
		creator.generateStructures(false);
		creator.generator(new VoidWorldGenerator());
		return creator;
	}
}
