// Stand-in for the Minecraft server API (Bukkit): a player's items and armour.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> contents = new ArrayList<>();
    private ItemStack[] armor = new ItemStack[4];

    /**
     * No slot limit or merging, unlike Bukkit, which returns leftovers.
     */
    public void addItem(ItemStack... items) {
        contents.addAll(Arrays.asList(items));
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }

    public void clear() {
        contents.clear();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] armor) {
        this.armor = armor.clone();
    }
}
