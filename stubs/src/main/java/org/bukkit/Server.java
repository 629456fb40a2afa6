// Stand-in for the Minecraft server (host side): worlds, entities, loading the plug-in, commands and ticks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final List<World> worlds = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private JavaPlugin plugin;

    /**
     * Becomes the server that Bukkit serves, with the world "world", no players and no handlers.
     */
    public Server() {
        Bukkit.server = this;
        HandlerList.unregisterAll();
        worlds.add(new World(new WorldCreator("world")));
    }

    /**
     * Every entity of every world, players included.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    /**
     * Reads plugin.yml from the class path, declares its commands, creates the main class and
     * enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Map<String, Object> values = entry.getValue();
            List<String> aliases = (List<String>) values.getOrDefault("aliases", Collections.emptyList());
            commands.put(entry.getKey(), new PluginCommand(entry.getKey(), aliases, (String) values.get("usage")));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
        HandlerList.unregisterAll();
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * The first word is a command's name or alias, case ignored; false when no command has it.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        for (PluginCommand command : commands.values()) {
            if (command.getName().equalsIgnoreCase(words[0]) || command.getAliases().stream().anyMatch(words[0]::equalsIgnoreCase))
                return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        return false;
    }

    /**
     * A player logs in to "world" at its spawn.
     */
    public Player join(String name) {
        Player player = new Player(name, new Location(worlds.get(0), 0.5, 64, 0.5));
        pluginManager.callEvent(new PlayerLoginEvent(player));
        return player;
    }

    public void tick() {
        scheduler.tick();
    }
}
