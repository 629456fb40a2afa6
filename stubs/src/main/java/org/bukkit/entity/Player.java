// Stand-in for the Minecraft server API (Bukkit): an online player, with the client actions and view that tests use.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.BlockPosition;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    /** Host side: every message the player was sent, and every sound played to them. */
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final Map<Block, Material> view = new HashMap<>();
    private final String name;
    private final UUID id;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;
    private ItemStack itemInHand;
    private float exp;
    private int level;
    private int foodLevel = 20;
    private float saturation = 5;
    private Scoreboard scoreboard;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return id;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /**
     * A change of world fires PlayerChangedWorldEvent.
     */
    public boolean teleport(Location to) {
        World from = getWorld();
        location = to.clone();
        if (from != to.getWorld())
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        return true;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public float getExp() {
        return exp;
    }

    /**
     * Adds experience points; exp is the progress (0 to 1) toward the next level.
     */
    public void giveExp(int amount) {
        float points = exp * pointsToNextLevel() + amount;
        while (points >= pointsToNextLevel()) {
            points -= pointsToNextLevel();
            level++;
        }
        exp = points / pointsToNextLevel();
    }

    // The points from this level to the next, as the game counts them.
    private int pointsToNextLevel() {
        return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return effects.add(effect);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Sent as a BLOCK_CHANGE packet through ProtocolLib; unless a listener cancels it, the
     * player's view shows the block.
     */
    public void sendBlockChange(Location location, Material material, byte data) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.BLOCK_CHANGE, new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ()));
        if (ProtocolLibrary.getProtocolManager().deliver(this, packet))
            view.put(location.getBlock(), material);
    }

    /**
     * Host side: the block that the last BLOCK_CHANGE for this place showed the player, or null.
     */
    public Material viewOf(Block block) {
        return view.get(block);
    }

    /**
     * Host side: the client places a block against another; it shows at once, and when the event
     * is cancelled the server sends back its own block.
     */
    public void placeBlock(Block against, BlockFace face, Material type) {
        Block block = against.getRelative(face);
        act(block, type, new BlockPlaceEvent(block, against, this));
    }

    /**
     * Host side: the client breaks a block, as placeBlock does with AIR.
     */
    public void breakBlock(Block block) {
        act(block, Material.AIR, new BlockBreakEvent(block, this));
    }

    private void act(Block block, Material type, Event event) {
        view.put(block, type);
        Bukkit.getPluginManager().callEvent(event);
        if (((Cancellable) event).isCancelled())
            sendBlockChange(block.getLocation(), block.getType(), block.getData());
        else
            block.setType(type);
    }

    /**
     * Host side: the client moves; the player is there unless the event is cancelled.
     */
    public void moveTo(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to.clone());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            location = to.clone();
    }
}
