// Stand-in for the Bukkit server API: the server itself, a host that keeps one world and its players
// in memory, loads plugins/*.jar and takes typed lines from its console. Time moves only when it is told to.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class here, where Bukkit's Server is an interface implemented by the server software.
 */
public class Server {

    final List<World> worlds = new ArrayList<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /**
     * Treats the working folder as the server's root, makes plugins/ and the world named world.
     */
    public Server() {
        new File("plugins").mkdirs();
        worlds.add(new World("world"));
        Bukkit.setServer(this);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars) {
            server.pluginManager.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.pluginManager.enablePlugins();
        System.out.println("Ready with " + jars.length + " plug-in(s); type stop to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                server.line(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.pluginManager.disablePlugins();
    }

    /**
     * Runs one console line, then moves time on one tick (or on TICKS for wait TICKS).
     */
    public void line(String line) {
        String[] w = line.trim().split(" +");
        Player p = w.length > 1 ? players.get(w[1]) : null;
        int ticks = 1;
        switch (w[0]) {
            case "join":
                // Every player joins at 0 64 0 in the first world, unlike Bukkit, where a player
                // appears at a saved spot or the world spawn.
                p = worlds.get(0).addEntity(new Player(w[1], new Location(worlds.get(0), 0, 64, 0)));
                p.setOp(w.length > 2 && w[2].equals("op"));
                players.put(w[1], p);
                pluginManager.callEvent(new PlayerJoinEvent(p));
                break;
            case "perm":
                p.addPermission(w[2]);
                break;
            case "tp":
                p.teleport(new Location(p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                break;
            case "sneak":
                p.setSneaking(w[2].equals("on"));
                break;
            case "chat":
                String text = line.trim().split(" +", 3)[2];
                if (text.startsWith("/")) {
                    Bukkit.dispatchCommand(p, text.substring(1));
                } else {
                    // Fires the chat event on the calling thread, whereas Bukkit fires player chat
                    // off the main server thread.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
                    pluginManager.callEvent(chat);
                    if (!chat.isCancelled()) {
                        System.out.println("<" + p.getName() + "> " + text);
                    }
                }
                break;
            case "interact":
                pluginManager.callEvent(new PlayerInteractEntityEvent(p, entity(w[2])));
                break;
            case "attack":
                EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(p, entity(w[2]));
                pluginManager.callEvent(damage);
                System.out.println("attack cancelled: " + damage.isCancelled());
                break;
            case "click":
                // The word shift always means SHIFT_LEFT; no line gives a shift right-click.
                ClickType click = w[3].equals("shift") ? ClickType.SHIFT_LEFT : ClickType.valueOf(w[3].toUpperCase());
                InventoryClickEvent event = new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(w[2]), click);
                pluginManager.callEvent(event);
                System.out.println("click cancelled: " + event.isCancelled());
                break;
            case "close":
                p.closeInventory();
                break;
            case "wait":
                ticks = Integer.parseInt(w[1]);
                break;
            case "entities":
                for (World world : worlds) {
                    world.getEntities().forEach(System.out::println);
                }
                break;
            case "view":
                Inventory open = p.getOpenInventory();
                System.out.println(open == null ? "no inventory open" : "inventory " + ChatColor.stripColor(open.getTitle()));
                for (int i = 0; open != null && i < open.getSize(); i++) {
                    ItemStack item = open.getItem(i);
                    if (item != null) {
                        System.out.println(i + " " + item.getType() + " " + ChatColor.stripColor(item.getItemMeta().getDisplayName())
                                + " " + ChatColor.stripColor(String.valueOf(item.getItemMeta().getLore())));
                    }
                }
                break;
            default:
                // Any other line is a console command; an unknown first word prints Unknown
                // command. from dispatchCommand.
                Bukkit.dispatchCommand(console, line.trim());
        }
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    private Entity entity(String id) {
        for (World world : worlds) {
            for (Entity e : world.getEntities()) {
                if (e.getEntityId() == Integer.parseInt(id)) {
                    return e;
                }
            }
        }
        throw new IllegalArgumentException("no entity " + id);
    }
}
