// Stand-in for the Bukkit server API: the attribute that the plug-in sets.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MOVEMENT_SPEED
}
