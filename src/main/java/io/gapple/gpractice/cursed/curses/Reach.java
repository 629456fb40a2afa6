/*
 * Deals a ranged hit when a player in the reach map left-clicks air. The click handler checks map
 * membership and the action. It then calls hit, which picks a damage value from the held item and
 * walks blocks along the player's view. The first living entity found more than 3.5 blocks from
 * the player takes the damage.
 */
package io.gapple.gpractice.cursed.curses;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.BlockIterator;

/**
 * Listener that gives players cursed with reach a ranged melee hit when they swing at air.
 */
public class Reach implements Listener {

	/**
	 * Only whether a key is present is read; the Boolean value is never looked at.
	 */
	public static HashMap<UUID, Boolean> reach = new HashMap<UUID, Boolean>();

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		if (!reach.containsKey(e.getPlayer().getUniqueId()))
			return;
		if (e.getAction() != Action.LEFT_CLICK_AIR)
			return;
		hit(e.getPlayer());
	}

	public void hit(Player p) {
		// Visits blocks along the player's line of sight, up to 180 blocks out.
		BlockIterator iter = new BlockIterator(p, 180);
		// An empty hand or any other item keeps 1; for example, an iron axe with DAMAGE_ALL gives
		// 4.
		double damage = 1d;
		if (p.getItemInHand() != null) {
			if (p.getItemInHand().getType() == Material.DIAMOND_SWORD) {
				if (p.getItemInHand().containsEnchantment(Enchantment.DAMAGE_ALL)) {
					damage = 7d;
				} else {
					damage = 5d;
				}
			} else if (p.getItemInHand().getType() == Material.IRON_SWORD) {
				if (p.getItemInHand().containsEnchantment(Enchantment.DAMAGE_ALL)) {
					damage = 6d;
				} else {
					damage = 4d;
				}
			} else if (p.getItemInHand().getType() == Material.DIAMOND_AXE) {
				if (p.getItemInHand().containsEnchantment(Enchantment.DAMAGE_ALL)) {
					damage = 5d;
				} else {
					damage = 3d;
				}
			} else if (p.getItemInHand().getType() == Material.IRON_AXE) {
				if (p.getItemInHand().containsEnchantment(Enchantment.DAMAGE_ALL)) {
					damage = 4d;
				} else {
					damage = 2d;
				}
			}
		}

		while (iter.hasNext()) {
			Block bl = iter.next();
			for (Entity en : bl.getWorld().getNearbyEntities(bl.getLocation(), 0.32d, 0.32d, 0.32d)) {
				if (!(en instanceof LivingEntity))
					continue;

				// Entities within 3.5 blocks are skipped, including the player itself, so only
				// targets past that distance take the hit.
				if (p.getLocation().distance(en.getLocation()) > 3.5d) {

					((LivingEntity) en).damage(damage, p);
					// Stops after the first hit, so at most one entity is damaged per click.
					return;

				} else
					continue;
			}
		}
	}
}
