/*
 * Holds static state shared by the NPC settings menus: the list of menus, and, keyed by player
 * name, the NPC or command line each player is about to rename or write. reloadGUIS empties every
 * listed menu and then forgets it.
 */
package org.jalvazo.bearvillagers.GUIS;

import java.util.ArrayList;
import java.util.HashMap;

import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.WriteAble;

public class GUIFactory {

    public static ArrayList<GUI_NpcSetting> npcGuis = new ArrayList<>();
    public static HashMap<String,NPC> renamers = new HashMap<>();
    public static HashMap<String,NPC> renamersHologram = new HashMap<>();
    public static HashMap<String,WriteAble> renamersCommand = new HashMap<>();

    public static void reloadGUIS() {
        npcGuis.forEach(t -> {
            t.getInventory().clear();
        });
        npcGuis.clear();
    }

}
