/*
 * Holds one NPC's settings together with its live villager entity. The constructor spawns the
 * villager, first removing any plugin villager already at the spot, and then rebuilds the
 * hologram. Each setter changes the field, updates the entity and writes the whole NPC back to its
 * file through NPCFactory.saveNPC. The setters that touch the villager need the reference the
 * constructor sets.
 */
package org.jalvazo.bearvillagers.NpcSystem;

import java.util.Collection;
import java.util.List;

import com.cryptomorin.xseries.XMaterial;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class NPC {

    private Location location;
    private Villager villager;
    private String name;
    private Villager.Profession prof;
    private String type;
    private int id;
    private String hologramname;
    private boolean ai;
    /**
     * Held by reference: getCommands returns this same list, and the command methods change it in
     * place.
     */
    private List<String> commands;


    public NPC(Location location, int id, String name, Villager.Profession prof,String type, String  hologramname, boolean ai, List<String> commands) {
        this.location = location;
        this.hologramname = hologramname;
        this.name = name;
        this.prof = prof;
        this.id = id;
        this.ai = ai;
        this.type = type;
        this.commands = commands;
        spawnVillager();
        createHologram();
    }

    private void spawnVillager() {
        // Clearing the spot first keeps a respawn from leaving two villagers there.
        killVillager();
        //Spawn Villager
        villager = (Villager) location.getWorld().spawnEntity(location,EntityType.VILLAGER);
        // Level and biome type are set only on 1.14 and newer, and type must then be a
        // Villager.Type constant name.
        if(XMaterial.supports(14)) {
            villager.setVillagerLevel(5);
            villager.setVillagerType(Villager.Type.valueOf(type));
        }
        villager.addScoreboardTag("BearVillagersNPC");
        // The id tag lets NPCFactory.getNPCFromTag map a villager back to this NPC.
        villager.addScoreboardTag("BearVillagersNPC_" + id);

        //Setting the details of the villager
        villager.setAI(ai);
        // Zero movement speed and no gravity keep the villager in place even while its AI is on.
        villager.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(0);
        villager.setGravity(false);
        villager.setCanPickupItems(false);
        villager.setInvulnerable(true);
        villager.setCollidable(false);
        villager.setCustomName(name);
        villager.setCustomNameVisible(true);
        villager.setProfession(prof);
        villager.setRemoveWhenFarAway(false);
    }

    public void createHologram() {
        // Removing first keeps one stand per NPC.
        Hologram.removeNPCHologram(this);
        Hologram.createNPCHologram(this);
    }

    public void killVillager() {
        // Removes every villager with the shared plugin tag within 0.1 blocks of the location,
        // whatever its id.
        Collection<Entity> entityes = location.getWorld().getNearbyEntities(location,0.1,0.1,0.1);
        for (Entity e : entityes) {
            if(e instanceof Villager) {
                if(e.getScoreboardTags().contains("BearVillagersNPC")) {
                    e.remove();
                }
            }
        }
    }

    //Getters and Setters
    public Location getLocation() {
        return location;
    }

    public Villager getVillager() { return villager; }

    public void setVillager(Villager villager) { this.villager = villager; }

    public String getName() { return name; }

    public Villager.Profession getProf() { return prof; }

    public int getId() { return id; }

    public List<String> getCommands() {
        return commands;
    }

    public void setCommands(List<String> commands) {
        this.commands = commands;
        NPCFactory.saveNPC(this);
    }

    public void addCommand(String cmd) {
        commands.add(cmd);
        NPCFactory.saveNPC(this);
    }

    public void removeCommand(int i) {
        // On a List<String>, remove(int) removes by position, so i is a commands index.
        commands.remove(i);
        NPCFactory.saveNPC(this);
    }
    public void replaceCommand(int i,String cmd) {
        commands.set(i,cmd);
        NPCFactory.saveNPC(this);
    }

    public void setName(String name) {
        this.name = name;
        villager.setCustomName(name);
        NPCFactory.saveNPC(this);
    }

    public void setProf(Villager.Profession prof) {
        this.prof = prof;
        villager.setProfession(prof);
        NPCFactory.saveNPC(this);
    }

    public String getHologramname() {
        return hologramname;
    }

    public boolean isAi() {
        return ai;
    }

    public void setAi(boolean ai) {
        this.ai = ai;
        villager.setAI(ai);
        NPCFactory.saveNPC(this);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        if(XMaterial.supports(14)) {
            villager.setVillagerType(Villager.Type.valueOf(type));
        }
        NPCFactory.saveNPC(this);
    }

    public void setHologramname(String hologramname) {
        this.hologramname = hologramname;
        ArmorStand armorstand = Hologram.getHologram(this);
        if(armorstand != null) {
            armorstand.setCustomName(this.hologramname);
        } else {
            Hologram.createNPCHologram(this);
        }
        if(armorstand != null && getHologramname().contains("<none>")) {
            armorstand.remove();
        }
        NPCFactory.saveNPC(this);
    }
}
