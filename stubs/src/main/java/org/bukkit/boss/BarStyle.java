// Stand-in for the Bukkit server API: the boss bar style that the plug-in uses.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}
