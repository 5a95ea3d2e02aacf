// Stand-in for the Bukkit server API: how a slot was clicked.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, RIGHT, SHIFT_LEFT;

    public boolean isLeftClick() { return this != RIGHT; }

    public boolean isRightClick() { return this == RIGHT; }

    public boolean isShiftClick() { return this == SHIFT_LEFT; }
}
