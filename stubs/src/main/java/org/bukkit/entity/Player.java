// Stand-in for the Bukkit server API: a player, who is an op or holds the permissions granted to them.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private boolean op;
    private boolean sneaking;
    private final Set<String> permissions = new HashSet<>();
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private Inventory openInventory;

    public Player(String name, Location location) {
        super(location, EntityType.PLAYER);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public void setOp(boolean op) { this.op = op; }

    public void addPermission(String permission) { permissions.add(permission); }

    @Override
    public boolean hasPermission(String permission) {
        // An op passes every check in this stub, whereas on a server an op lacks a permission
        // whose default is false.
        return op || permissions.contains(permission);
    }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneak) { sneaking = sneak; }

    public Inventory getInventory() { return inventory; }

    public Inventory getOpenInventory() { return openInventory; }

    /**
     * This stub only replaces the open inventory, whereas Bukkit first fires InventoryCloseEvent
     * for the one that was open.
     */
    public void openInventory(Inventory inventory) { openInventory = inventory; }

    /**
     * Fires InventoryCloseEvent for the open inventory, as a server does.
     */
    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
            openInventory = null;
        }
    }

    @Override
    public String toString() {
        return super.toString() + " " + name;
    }
}
