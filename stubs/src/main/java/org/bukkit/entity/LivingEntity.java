// Stand-in for the Bukkit server API: an entity that lives, with AI, collision and attributes.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class LivingEntity extends Entity {

    private boolean ai = true;
    private boolean collidable = true;
    private boolean canPickupItems = true;
    private boolean removeWhenFarAway = true;
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);

    public LivingEntity(Location location, EntityType type) {
        super(location, type);
    }

    public boolean hasAI() { return ai; }

    public void setAI(boolean ai) { this.ai = ai; }

    public boolean isCollidable() { return collidable; }

    public void setCollidable(boolean collidable) { this.collidable = collidable; }

    public boolean getCanPickupItems() { return canPickupItems; }

    public void setCanPickupItems(boolean pickup) { canPickupItems = pickup; }

    public boolean getRemoveWhenFarAway() { return removeWhenFarAway; }

    public void setRemoveWhenFarAway(boolean remove) { removeWhenFarAway = remove; }

    /**
     * This stub makes an instance for any attribute, whereas Bukkit returns null for an attribute
     * the entity lacks.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance());
    }
}
