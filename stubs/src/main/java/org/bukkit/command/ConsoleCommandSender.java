// Stand-in for the Bukkit server API: the server's console, which holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
