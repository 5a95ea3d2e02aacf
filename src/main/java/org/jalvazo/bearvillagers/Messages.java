/*
 * Keeps the plugin's chat texts in a static YamlConfiguration read from plugins/BearVillagers.
 * Start and reload load the first file in that folder whose name ends with messages.yml, or create
 * one from the built-in defaults when none is found. After each load, every missing key from paths
 * is filled in memory from defaultmsgs at the same index, so callers find a value for each of
 * these keys. Those additions reach disk only when save is called.
 */
package org.jalvazo.bearvillagers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

    /**
     * Readers use this directly, as in Messages.yaml.getString(key); it is null between reload
     * clearing it and tryLoad filling it again.
     */
    public static YamlConfiguration yaml;

    public static void start() {
        tryLoad();
    }

    private static void tryLoad() {
        // Matches by name suffix and takes the first hit that listFiles returns.
        File config = Tools.searchFileInFolder(new File("plugins/BearVillagers"), "messages.yml");
        if (config != null) {
            load(config);
        } else {
            create();
        }
    }

    public static void reload() {
        yaml = null;
        tryLoad();
    }

    private static void load(File f) {
        yaml = YamlConfiguration.loadConfiguration(f);
        scan();
    }

    /**
     * Builds the default path without checking that the file exists.
     */
    public static File getFile() {
        return new File("plugins/BearVillagers/messages.yml");
    }

    public static void save() {
        try {
            // An IOException is printed to the console.
            yaml.save("plugins/BearVillagers/messages.yml");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void scan() {
        // Relies on paths and defaultmsgs being parallel arrays of the same length, 26 entries
        // each.
        for (int i = 0; i < paths.length; i++) {
            // Only absent keys are set, so texts edited by the server owner are kept.
            if (!yaml.contains(paths[i])) {
                yaml.set(paths[i], defaultmsgs[i]);
            }
        }
    }

    /**
     * The default for paths[i] is defaultmsgs[i]; a new message must be appended to both arrays at
     * the same position.
     */
    private static String[] paths = {"RenameNpcMessage", "RenameNpcItemLore", "RenameNpcItemName", "NPCProfessionChangeItemLore",
            "NPCProfessionChangeItemName", "NPCDefaultHologramName", "RenameNpcCompleted", "cmdSave", "cmdReload",
            "cmdNpc", "NotEnoughSpace", "RemoveNpcMessage", "RemoveNpcName", "RenameHologramNpcMessage", "RenameHologramNpcItemLore",
            "RenameHologramNpcItemName", "RenameHologramNpcComplete", "NPCAIName", "NPCAILore", "NotInYourVersion",
            "NPCTypeName", "NPCTypeLore", "NPCCommands", "NPCCommandLore","NPCCommandSet","NPCCommandHelp"};
    private static String[] defaultmsgs = {"&a&lWrite to set the new NPC name!", "&7Click to rename", "&a&lRename NPC",
            "&7Click to change NPC's profession!", "&a&lProfession", "&e&lBearVillagers NPC", "&a&lRenaming is done",
            "&a&lSaved all. &7&oBut you dont have to save, plugin saves himself", "&a&lSuccessfully reloaded the plugin.",
            "&a&lNew BearVillagersNPC created.", "&cNot enough space in inventory!", "&cSuccessfully removed npc!",
            "&c&l&nREMOVE NPC", "&a&lWrite to set the new NPC name! Write &r&l&n<none> &a&lto remove hologram.",
            "&7Click to rename hologram, write &r&l<none>&r&7 to remove hologram.", "&a&lRename Hologram",
            "&a&lSuccessfully set hologram name!", "&a&lNpc's AI", "&7Click to set the NPC's AI! (he wont move)",
            "&c&lThis function isn't avaliable", "&a&lNpc's Type", "&7Click to set the NPC's Type!", "&a&lCommands",
            "&7L Click replace, R click remove, S Click next", "&a&lCommand setted successfully!","&e&lWrite a command to chat! &7Placeholders: &a<player> <npcx> <npcy> <npcz>"};

    /**
     * Writes every default to disk, then reloads through load. If the save fails, the exception is
     * printed, loadConfiguration returns an empty config, and scan refills the defaults in memory.
     */
    private static void create() {
        // Starts from an empty config, since create runs only when no messages file was found.
        yaml = new YamlConfiguration();
        for (int i = 0; i < paths.length; i++) {
            yaml.set(paths[i], defaultmsgs[i]);
        }
        try {
            yaml.save("plugins/BearVillagers/messages.yml");
        } catch (IOException e) {
            e.printStackTrace();
        }
        load(new File("plugins/BearVillagers/messages.yml"));
    }
}
