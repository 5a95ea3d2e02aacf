// Stand-in for the Bukkit server API: the static door to the one running stand-in server.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    /**
     * Replaces any earlier server, unlike Bukkit, which refuses to redefine it; each test builds a
     * new one.
     */
    static void setServer(Server s) {
        server = s;
    }

    public static Server getServer() {
        return server;
    }

    /**
     * The system property mc.version picks the Minecraft version that XMaterial reads.
     */
    public static String getVersion() {
        return "stand-in (MC: " + System.getProperty("mc.version", "1.16.5") + ")";
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static World getWorld(String name) {
        for (World w : server.worlds) {
            if (w.getName().equals(name)) {
                return w;
            }
        }
        return null;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    /**
     * Colour, style and flags are ignored here, unlike in Bukkit.
     */
    public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        return new BossBar(title);
    }

    /**
     * Runs the line when its first word is a command of an enabled plug-in.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Echoes each line as [NAME] /line, which Bukkit does not do.
        System.out.println("[" + sender.getName() + "] /" + commandLine);
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = server.pluginManager.getCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
