// Stand-in for the Bukkit server API: who sends a command; a message to them is printed as [NAME] text.
package org.bukkit.command;

import org.bukkit.ChatColor;

public interface CommandSender {

    String getName();

    boolean hasPermission(String permission);

    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + ChatColor.stripColor(message));
    }
}
