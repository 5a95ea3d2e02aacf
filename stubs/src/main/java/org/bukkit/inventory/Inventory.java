// Stand-in for the Bukkit server API: an inventory of a size and a title, holding item stacks by slot.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        items = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }

    public String getTitle() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    public void clear(int slot) { items[slot] = null; }

    public void clear() { Arrays.fill(items, null); }
}
