/*
 * Plugin entry point. On enable it loads messages, clears holograms and starts the NPC system,
 * then registers the listener and the bearvillagers command executor. The static reload re-reads
 * messages, NPCs and GUIs, and both paths turn off collision for players already online.
 */
package org.jalvazo.bearvillagers;

import org.jalvazo.bearvillagers.GUIS.GUIFactory;
import org.jalvazo.bearvillagers.NpcSystem.Hologram;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    Listener listener;
    Commands commands;

    @Override
    public void onEnable() {

        Messages.start();
        Hologram.removeAll();
        NPCFactory.start();

        listener = new Listener();
        commands = new Commands();
        getCommand("bearvillagers").setExecutor(commands);


        for (Player p : Bukkit.getOnlinePlayers()) {
            p.setCollidable(false);
        }

    }

    public static void reload() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            p.setCollidable(false);
        }
        Messages.reload();
        NPCFactory.reload();
        GUIFactory.reloadGUIS();
    }

}
