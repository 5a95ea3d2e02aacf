// Stand-in for the Bukkit server API: an entity in a world, with the state that the plug-in sets.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private static int nextId;

    private final int id = nextId++;
    private final EntityType type;
    private Location location;
    private final Set<String> scoreboardTags = new HashSet<>();
    private String customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    private boolean gravity = true;

    public Entity(Location location, EntityType type) {
        this.location = location.clone();
        this.type = type;
    }

    public int getEntityId() { return id; }

    public EntityType getType() { return type; }

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    /**
     * This stub always moves the entity and returns true, whereas Bukkit returns false and leaves
     * the entity in place when it carries passengers or has been removed.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /**
     * Takes the entity out of its world.
     */
    public void remove() {
        getWorld().removeEntity(this);
    }

    public Set<String> getScoreboardTags() { return scoreboardTags; }

    public boolean addScoreboardTag(String tag) { return scoreboardTags.add(tag); }

    public String getCustomName() { return customName; }

    public void setCustomName(String name) { customName = name; }

    public boolean isCustomNameVisible() { return customNameVisible; }

    public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean flag) { invulnerable = flag; }

    public boolean hasGravity() { return gravity; }

    public void setGravity(boolean gravity) { this.gravity = gravity; }

    @Override
    public String toString() {
        return id + " " + type + " " + location + " " + ChatColor.stripColor(customName) + " " + scoreboardTags;
    }
}
