// Stand-in for the Bukkit server API: the kinds of entity that the plug-in and the stand-in server make.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND, PLAYER, VILLAGER
}
