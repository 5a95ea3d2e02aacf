/*
 * Handles the bearvillagers command for players only. The first argument picks one of three
 * actions: create an NPC at the player's location, reload the plugin, or save all NPCs. Each
 * action has its own permission and is confirmed with a text from the messages file. Console
 * senders get no reply, and a missing or unknown argument prints the usage line.
 */
package org.jalvazo.bearvillagers;

import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length > 0) {
                switch (args[0]) {
                    case "npc":
                        if (p.hasPermission("bearvillagers.create")) {
                            NPCFactory.createNPC(p.getLocation());
                            Tools.msg(p, Messages.yaml.getString("cmdNpc"));
                        }
                        break;
                    case "reload":
                        if (p.hasPermission("bearvillagers.reload")) {
                            Main.reload();
                            Tools.msg(p, Messages.yaml.getString("cmdReload"));
                        }
                        break;
                    case "save":
                        if (p.hasPermission("bearvillagers.save")) {
                            NPCFactory.saveNPCs();
                            Tools.msg(p, Messages.yaml.getString("cmdSave"));
                        }
                        break;
                    default:
                        Tools.msg(p, "&e/bearvillagers <npc / reload / save>");
                        break;
                }
            } else {
                Tools.msg(p, "&e/bearvillagers <npc / reload / save>");
            }
        }
        // Returning true stops Bukkit from printing the command's usage text. This holds even when
        // the player lacked the permission, and that case gets no reply at all.
        return true;
    }
}
