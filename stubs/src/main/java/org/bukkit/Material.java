// Stand-in for the Bukkit server API: the materials that the plug-in's XMaterial constants parse to.
package org.bukkit;

public enum Material {
    AIR, BARRIER, COMPASS, IRON_PICKAXE, NAME_TAG, OAK_SIGN, RED_TULIP;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
