/*
 * Keeps the list of loaded NPCs and stores each one in plugins/BearVillagers/NPCs/<id>.yml.
 * Loading first clears the list and removes every tagged NPC villager and hologram stand in all
 * worlds. It then rebuilds an NPC from each file, which respawns its entities. Each change and
 * each new NPC is written by saveNPC, which rewrites the whole file, and removal deletes the file
 * and the entities. Ids come from file names, so getNewNPCID checks both the list and the folder.
 */
package org.jalvazo.bearvillagers.NpcSystem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jalvazo.bearvillagers.Messages;
import org.jalvazo.bearvillagers.Tools;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

public class NPCFactory {

    public static ArrayList<NPC> npclist = new ArrayList<>();

    //Load all npcs from the Files
    public static void start() {
        Tools.tryCreateFolder("plugins/BearVillagers");
        Tools.tryCreateFolder("plugins/BearVillagers/NPCs/");
        configGetNPCs();
    }

    /**
     * Runs the same steps as start.
     */
    public static void reload() {
        Tools.tryCreateFolder("plugins/BearVillagers");
        Tools.tryCreateFolder("plugins/BearVillagers/NPCs/");
        configGetNPCs();
    }

    public static void configGetNPCs() {
        // Clearing the list and the tagged entities first means a reload respawns each stored NPC
        // once instead of adding duplicates.
        npclist.clear();
        //Removing all NPCs and Holograms from the worlds
        for(World w : Bukkit.getWorlds()) {
            for(Entity e : w.getEntities()) {

                if(e instanceof Villager) {
                    if(e.getScoreboardTags().contains("BearVillagersNPC")) {
                        e.remove();
                    }
                }else if(e instanceof ArmorStand) {
                    if(e.getScoreboardTags().contains("BearVillagersHologram")) {
                        e.remove();
                    }
                }
            }
        }

        ArrayList<File> files = Tools.searchFilesInFolder(new File("plugins/BearVillagers/NPCs/"),".yml");
        if(files != null && !files.isEmpty()) {
            for(File f : files) {
                NPC npc = fileGetNPC(f);
                if(npc != null) {
                    npclist.add(npc);
                }
            }
        }
    }

    private static NPC fileGetNPC(File f) {
            // The id is the file name without its four-character .yml ending, so 12.yml gives 12.
            // A non-numeric name throws NumberFormatException.
            int id = Integer.valueOf(f.getName().substring(0, f.getName().length()-4));
            YamlConfiguration yaml = YamlConfiguration.loadConfiguration(f);
            Location location = Tools.deserializeLocation(yaml.getConfigurationSection("Location"));
            String name = yaml.getString("Name","&cName");
            // Prof must be a Villager.Profession constant name. Missing keys fall back to the
            // defaults given on these lines.
            Villager.Profession prof = Villager.Profession.valueOf(yaml.getString("Prof","FARMER"));
            String hologramname = yaml.getString("HologramName","&e&lBearVillagers NPC");
            boolean ai = yaml.getBoolean("AI",true);
            String type = yaml.getString("Type","PLAINS");
            //Commands
            List<String> commands = yaml.getStringList("Commands");
            if(commands == null) {
                commands = new ArrayList<>();
            }
            // Without a location in a loaded world the file is skipped and its NPC is not loaded.
            if(location != null && location.getWorld() != null) {
                return new NPC(location,id,name,prof,type,hologramname,ai,commands);
            }
            return null;
    }

    public static void saveNPCs() {
        if(!npclist.isEmpty()) {
            for(NPC npc : npclist) {
                saveNPC(npc);
            }
        }
    }

    public static void removeNPC(NPC npc) {
        File file = new File("plugins/BearVillagers/NPCs/" + npc.getId() + ".yml");
        // Removal continues whether or not the file was deleted.
        file.delete();
        npc.killVillager();
        Hologram.removeNPCHologram(npc);
        // NPC does not override equals here, so the same object stored in npclist must be passed.
        npclist.remove(npc);
    }

    public static void saveNPC(NPC npc) {
        // A fresh configuration each time, so the saved file holds exactly the current fields and
        // overwrites the previous content.
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set("Name",npc.getName());
        yaml.set("HologramName",npc.getHologramname());
        yaml.set("Prof",npc.getProf().name());
        yaml.set("AI",npc.isAi());
        yaml.set("Type",npc.getType());
        yaml.set("Commands",npc.getCommands());
        yaml.createSection("Location");
        Tools.serializeLocation(npc.getLocation(),yaml.getConfigurationSection("Location"));

        // An IOException is printed to the console; callers get no sign the file was not written.
        try {
            yaml.save("plugins/BearVillagers/NPCs/" + npc.getId() + ".yml");
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }

    /**
     * Returns the smallest non-negative id not in use by a loaded NPC or a file; ids 0, 1, 3 give
     * 2. With n ids one of 0..n is always free, so -1 is never returned.
     */
    private static int getNewNPCID() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (NPC npc : npclist) {
            ids.add(npc.getId());
        }
        // A file skipped at load, such as an NPC in a world that is not loaded, keeps its id.
        for (File f : Tools.searchFilesInFolder(new File("plugins/BearVillagers/NPCs/"),".yml")) {
            ids.add(Integer.valueOf(f.getName().substring(0, f.getName().length()-4)));
        }

        for (int i = 0; i < ids.size()+1; i++) {
            if(!ids.contains(i)) {
                return i;
            }
        }
        return -1;
    }


    public static void createNPC(Location location) {

        Random rd = new Random();
        // Picks one of the names below at random, so several NPCs can share a name.
        String name = names[rd.nextInt(names.length)];

        // New NPCs start as FARMER on PLAINS with AI on and no commands. They are saved at once,
        // so their id file exists for the next getNewNPCID.
        NPC npc = new NPC(location,getNewNPCID(), Tools.formatString("&7"+name),Villager.Profession.FARMER,"PLAINS",Tools.formatString(Messages.yaml.getString("NPCDefaultHologramName")),true,new ArrayList<>());
        npclist.add(npc);
        NPCFactory.saveNPC(npc);
    }

    public static NPC getNPCFromTag(Villager v) {
        for (NPC npc : npclist) {
            // Linear scan by id tag. Returns null when the villager has no id tag of a loaded NPC.
            if(v.getScoreboardTags().contains("BearVillagersNPC_" + npc.getId())) {
                return npc;
            }
        }
        return null;
    }

    private static String[] names = {"Franklin","Ted","Sixy","Edmond","Robert","Drakos","Peter","Josh","Grian","Kyros", "Murpli","Murphy","Yanny","Laurel","Michael","Trevor","Rick","Morty"};
}
