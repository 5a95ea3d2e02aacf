/*
 * Reacts to server events for villagers tagged BearVillagersNPC and for the NPC settings GUI.
 * Right-clicking a tagged villager while sneaking with edit permission opens a GUI_NpcSetting;
 * otherwise it runs the NPC's stored commands as the console, with placeholders filled in. Each
 * open GUI is kept in GUIFactory.npcGuis until its inventory closes. A chat message completes a
 * pending edit from GUIFactory's renamers, renamersHologram and renamersCommand maps, keyed by
 * player name and checked in that order, so one message finishes at most one edit.
 */
package org.jalvazo.bearvillagers;

import java.util.List;

import org.jalvazo.bearvillagers.GUIS.GUIFactory;
import org.jalvazo.bearvillagers.GUIS.GUI_NpcSetting;
import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.jalvazo.bearvillagers.NpcSystem.WriteAble;
import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listener implements org.bukkit.event.Listener {

    /**
     * Registers itself on construction, so creating the instance is all that is needed to start
     * receiving events.
     */
    public Listener() {
        Bukkit.getPluginManager().registerEvents(this, Bukkit.getPluginManager().getPlugin("BearVillagers"));
    }

    @EventHandler
    public void PlayerInteractEntity(PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Villager) {
            // Only tagged villagers are handled, and the interaction is cancelled so the vanilla
            // villager screen does not open.
            if (((Villager) e.getRightClicked()).getScoreboardTags().contains("BearVillagersNPC")) {
                e.setCancelled(true);
                Villager villager = ((Villager) e.getRightClicked());
                NPC npc = NPCFactory.getNPCFromTag(villager);
                // The NPC found from the tag is given the live villager entity before the GUI or
                // the commands use it.
                npc.setVillager(villager);
                if (e.getPlayer().isSneaking() && e.getPlayer().hasPermission("bearvillagers.edit")) {
                    GUI_NpcSetting gui = new GUI_NpcSetting(npc);
                    GUIFactory.npcGuis.add(gui);
                    e.getPlayer().openInventory(gui.getInventory());
                } else {
                    if (e.getPlayer().hasPermission("bearvillagers.use")) {
                        List<String> cmds = npc.getCommands();
                        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
                        for (int i = 0; i < cmds.size(); i++) {
                            String cmd = cmds.get(i);
                            cmd = cmd.replaceAll("<player>", e.getPlayer().getName());
                            // Coordinates are inserted as Java double text, so an NPC standing at
                            // x 100 yields 100.0 in the command.
                            cmd = cmd.replaceAll("<npcx>", npc.getLocation().getX() + "");
                            cmd = cmd.replaceAll("<npcy>", npc.getLocation().getY() + "");
                            cmd = cmd.replaceAll("<npcz>", npc.getLocation().getZ() + "");
                            Bukkit.dispatchCommand(console, cmd);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void playerJoinEvent(PlayerJoinEvent e) {
        // Matches onEnable and reload, which do the same for players who are already online.
        e.getPlayer().setCollidable(false);
    }

    @EventHandler
    public void InventoryClickEvent(InventoryClickEvent e) {
        // The GUI object is itself the inventory holder, which is how a click is routed back to
        // the GUI that built the inventory.
        if (e.getInventory().getHolder() instanceof GUI_NpcSetting) {
            GUI_NpcSetting gui = ((GUI_NpcSetting) e.getInventory().getHolder());
            gui.onClick(e);
        }
    }

    @EventHandler
    public void InventoryQuitEvent(InventoryCloseEvent e) {
        if (e.getInventory().getHolder() instanceof GUI_NpcSetting) {
            GUI_NpcSetting gui = ((GUI_NpcSetting) e.getInventory().getHolder());
            // Removing the GUI on close limits npcGuis to inventories that are currently open.
            GUIFactory.npcGuis.remove(gui);
        }
    }

    @EventHandler
    public void PlayerChatEvent(AsyncPlayerChatEvent e) {
        if (GUIFactory.renamers.containsKey(e.getPlayer().getName())) { // name
            NPC npc = GUIFactory.renamers.get(e.getPlayer().getName());
            // The pending entry is removed before the change is applied, so each request uses up
            // exactly one chat message.
            GUIFactory.renamers.remove(e.getPlayer().getName());
            npc.setName(Tools.formatString(e.getMessage()));
            Tools.msg(e.getPlayer(), Messages.yaml.getString("RenameNpcCompleted"));
            // Cancelling keeps the typed name out of public chat.
            e.setCancelled(true);
        } else {
            if (GUIFactory.renamersHologram.containsKey(e.getPlayer().getName())) { // holo name
                NPC npc = GUIFactory.renamersHologram.get(e.getPlayer().getName());
                GUIFactory.renamersHologram.remove(e.getPlayer().getName());
                Tools.msg(e.getPlayer(), Messages.yaml.getString("RenameHologramNpcComplete"));
                e.setCancelled(true);
                // AsyncPlayerChatEvent usually fires off the main server thread, so the hologram
                // change is scheduled one tick later on the main thread, and the message is read
                // inside that task.
                Bukkit.getScheduler().runTaskLater(Bukkit.getPluginManager().getPlugin("BearVillagers"), () -> {
                    npc.setHologramname(Tools.formatString(e.getMessage()));
                }, 1);
            } else {
                if (GUIFactory.renamersCommand.containsKey(e.getPlayer().getName())) { // command rename
                    WriteAble wa = GUIFactory.renamersCommand.get(e.getPlayer().getName());
                    NPC npc = wa.getNpc();
                    GUIFactory.renamersCommand.remove(e.getPlayer().getName());
                    Tools.msg(e.getPlayer(), Messages.yaml.getString("NPCCommandSet"));
                    if (wa.getLine() == wa.getNpc().getCommands().size()) {
                        npc.addCommand(e.getMessage());
                    } else {
                        npc.replaceCommand(wa.getLine(), e.getMessage());
                    }
                    e.setCancelled(true);
                }
            }
        }

    }

    @EventHandler
    public void EntityDamageEvent(EntityDamageByEntityEvent e) {
        // Only damage dealt by another entity is blocked here; other causes, such as falling, do
        // not reach this handler.
        if (e.getEntityType().equals(EntityType.VILLAGER)) {
            if (e.getEntity().getScoreboardTags().contains("BearVillagersNPC")) {
                e.setCancelled(true);
            }
        }
    }
}
