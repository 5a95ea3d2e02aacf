/*
 * Manages the floating name above each NPC, which is an invisible marker armor stand placed above
 * the NPC's location. Each stand carries a shared tag, used to clear all of them, and an id tag,
 * used to find one NPC's stand near its spot.
 */
package org.jalvazo.bearvillagers.NpcSystem;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class Hologram {

    /**
     * Height above the NPC location. Both creation and getHologram add it, so they look at the
     * same spot.
     */
    private static double y = 2.25;

    public static void removeAll() {
        for(World w : Bukkit.getWorlds()) {
            for(Entity e : w.getEntities()) {

                if(e instanceof ArmorStand && e.getScoreboardTags().contains("BearVillagersHologram")) {
                    e.remove();
                }
            }
        }
    }

    public static void createNPCHologram(NPC npc) {
        Location location = npc.getLocation().clone();
        location.add(0,y,0);
        ArmorStand armorstand = (ArmorStand) npc.getLocation().getWorld().spawnEntity(location,EntityType.ARMOR_STAND);

        armorstand.addScoreboardTag("BearVillagersHologram");
        armorstand.addScoreboardTag("BearVillagersHologram_" + npc.getId());
        armorstand.setCustomName(npc.getHologramname());
        armorstand.setCustomNameVisible(true);

        // Marker, invulnerable and invisible settings leave only the floating name showing.
        armorstand.setMarker(true);
        armorstand.setInvulnerable(true);
        armorstand.setVisible(false);

        if(npc.getHologramname().contains("<none>")) {
            armorstand.remove();
        }
    }

    public static void removeNPCHologram(NPC npc) {
        ArmorStand armorstand = getHologram(npc);

        if(armorstand != null) {
            armorstand.remove();
        }
    }

    public static ArmorStand getHologram(NPC npc) {
        Location location = npc.getLocation().clone();
        location.add(0,y,0);
        World w = location.getWorld();
        // Searches a box reaching one block in each direction from the expected spot. Returns null
        // if no stand there has this NPC's id tag.
        Collection<Entity> list = w.getNearbyEntities(location,1,1,1);
        for (Entity e : list) {
            if(e instanceof  ArmorStand && e.getScoreboardTags().contains("BearVillagersHologram_" + npc.getId())) {
                return (ArmorStand)e;
            }
        }
        return null;
    }
}
