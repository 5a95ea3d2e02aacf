/*
 * Links one clickable slot to the menu that holds it. onClick does nothing here, so each menu
 * overrides it in a subclass and reaches its menu through getHolder.
 */
package org.jalvazo.bearvillagers.GUIS;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public class Button {

    private InventoryHolder holder;
    private int slot;

    public Button(InventoryHolder holder, int slot) {
        this.holder = holder;
        this.slot = slot;
    }

    public void onClick(InventoryClickEvent e) {

    }

    public int getSlot() {
        return slot;
    }

    public InventoryHolder getHolder() {
        return holder;
    }
}
