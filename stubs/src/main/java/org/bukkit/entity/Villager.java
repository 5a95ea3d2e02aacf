// Stand-in for the Bukkit server API: a villager, with the professions and types of servers from 1.14 on.
package org.bukkit.entity;

import org.bukkit.Location;

public class Villager extends LivingEntity {

    public enum Profession {
        NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON,
        NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH
    }

    public enum Type {
        DESERT, JUNGLE, PLAINS, SAVANNA, SNOW, SWAMP, TAIGA
    }

    private Profession profession = Profession.NONE;
    private Type villagerType = Type.PLAINS;
    private int villagerLevel = 1;

    public Villager(Location location) {
        super(location, EntityType.VILLAGER);
    }

    public Profession getProfession() { return profession; }

    public void setProfession(Profession profession) { this.profession = profession; }

    public Type getVillagerType() { return villagerType; }

    public void setVillagerType(Type type) { villagerType = type; }

    public int getVillagerLevel() { return villagerLevel; }

    /**
     * This stub accepts any level, whereas Bukkit throws IllegalArgumentException for a level
     * outside 1 to 5.
     */
    public void setVillagerLevel(int level) { villagerLevel = level; }

    @Override
    public String toString() {
        return super.toString() + " ai=" + hasAI() + " " + profession + " " + villagerType + " level " + villagerLevel;
    }
}
