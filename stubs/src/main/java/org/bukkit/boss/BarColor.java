// Stand-in for the Bukkit server API: the boss bar colour that the plug-in uses.
package org.bukkit.boss;

public enum BarColor {
    GREEN
}
