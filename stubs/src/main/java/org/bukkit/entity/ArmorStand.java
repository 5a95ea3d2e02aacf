// Stand-in for the Bukkit server API: an armour stand, which the plug-in uses for holograms.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {

    private boolean marker;
    private boolean visible = true;

    public ArmorStand(Location location) {
        super(location, EntityType.ARMOR_STAND);
    }

    public boolean isMarker() { return marker; }

    public void setMarker(boolean marker) { this.marker = marker; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }
}
