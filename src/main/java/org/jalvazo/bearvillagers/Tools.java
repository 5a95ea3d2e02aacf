/*
 * Static helpers shared across the plugin. They send chat with & color codes, find files by name
 * suffix in a folder, and build named GUI items with formatted lore. Other helpers count, empty
 * and remove items in player inventories, show a timed boss bar, and write a Location to and from
 * a configuration section. None of them keep state, and scheduled work is attached to the plugin
 * looked up by the name BearVillagers.
 */
package org.jalvazo.bearvillagers;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collection;

import com.cryptomorin.xseries.XMaterial;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Tools {

    /**
     * Translates & color codes such as &a before sending, so texts from the messages file can be
     * passed in unchanged.
     */
    public static void msg(Player p, String msg) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }

    public static void msgDebug(String msg) {
    }

    public static void tryCreateFolder(String path) {
        File folder = new File(path);
        if (!folder.exists()) {
            // mkdir creates only the last directory, so nothing is created when the parent folder
            // is missing.
            folder.mkdir();
        }
    }

    public static ArrayList<File> searchFilesInFolder(File dir, String tipus) {
        File[] fileList = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matches by suffix, so a tipus of .yml returns every YAML file in the folder.
                return name.endsWith(tipus);
            }
        });
        ArrayList<File> outFileList = new ArrayList<>();
        // listFiles returns null when dir is missing or is not a directory, and an empty list is
        // returned in that case.
        if (fileList == null) {
            return outFileList;
        }
        for (File f : fileList) {
            outFileList.add(f);
        }
        return outFileList;
    }

    /**
     * Returns the first file whose name ends with tipus, in whatever order listFiles gives. It
     * returns null when the folder is missing or unreadable, or when no name matches.
     */
    public static File searchFileInFolder(File dir, String tipus) {
        File[] fileList = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(tipus);
            }
        });
        ArrayList<File> outFileList = new ArrayList<>();
        if (fileList != null) {
            if (fileList.length != 0) {
                for (File f : fileList) {
                    outFileList.add(f);
                }
                if (outFileList.size() > 0) {
                    return outFileList.get(0);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public static String formatString(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    /**
     * Converts the entries in place and returns the same list, so the caller's list is changed.
     */
    public static ArrayList<String> formatString(ArrayList<String> list) {
        for (int i = 0; i < list.size(); i++) {
            list.set(i, formatString(list.get(i)));
        }
        return list;
    }

    public static ItemStack createGuiItem(final XMaterial xmat, final int amount, final String name,
                                          final ArrayList<String> lore) {

        final ItemStack item = xmat.parseItem();
        item.setAmount(amount);

        final ItemMeta itemmeta = item.getItemMeta();
        final ArrayList<String> metalore = new ArrayList<String>();
        // Lore is set only when a list is given, while the display name is always formatted and
        // set.
        if (lore != null) {
            for (final String lorecomments : lore) {
                metalore.add(formatString(lorecomments));
            }
            itemmeta.setLore(metalore);
        }

        itemmeta.setDisplayName(formatString(name));

        item.setItemMeta(itemmeta);
        return item;
    }

    /**
     * Changes and returns the passed stack itself, so any other holder of that ItemStack sees the
     * new amount, name and lore.
     */
    public static ItemStack createGuiItem(final ItemStack item, final int amount, final String name,
                                          final ArrayList<String> lore) {
        item.setAmount(amount);

        final ItemMeta itemmeta = item.getItemMeta();
        final ArrayList<String> metalore = new ArrayList<String>();
        if (lore != null) {
            for (final String lorecomments : lore) {
                metalore.add(formatString(lorecomments));
            }
            itemmeta.setLore(metalore);
        }

        itemmeta.setDisplayName(formatString(name));

        item.setItemMeta(itemmeta);
        return item;
    }

    /**
     * Removes amount matching items slot by slot from the first slot up, clearing whole stacks
     * until the remainder fits in one stack. Example: with stacks of 10 and 20 and amount 15, the
     * first slot is cleared (newAmount is -5, so amount becomes 5) and 15 are left in the second.
     * If there are fewer matching items than amount, every matching slot is cleared.
     */
    public static void removeItems(final Inventory inventory, final ItemStack type, int amount) {
        if (amount <= 0) {
            return;
        }
        final int size = inventory.getSize();
        for (int slot = 0; slot < size; ++slot) {
            final ItemStack is = inventory.getItem(slot);
            if (is == null) {
                continue;
            }
            if (type.isSimilar(is)) {
                final int newAmount = is.getAmount() - amount;
                if (newAmount > 0) {
                    is.setAmount(newAmount);
                    break;
                }
                inventory.clear(slot);
                amount = -newAmount;
                if (amount == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Caps the count at max; for example, 70 items with max 64 gives 64.
     */
    public static int getAmountAndClamp(final Player p, final ItemStack item, int max) {
        int amount = getAmount(p, item);
        if (amount >= max) {
            amount = max;
        }
        return amount;
    }

    public static int getAmount(final Player p, final ItemStack item) {
        int amount = 0;
        if (item == null) {
            return 0;
        }
        // Slots 0 to 35 are the hotbar and main storage, so armor and offhand slots are not
        // counted.
        for (int i = 0; i < 36; i++) {
            ItemStack slot = p.getInventory().getItem(i);
            if (slot == null) {
                continue;
            } else if (slot.isSimilar(item)) {
                amount += slot.getAmount();
            }
        }
        return amount;
    }

    public static int getEmpty(final Player p) {

        int amount = 0;

        for (int i = 0; i < 36; i++) {
            ItemStack slot = p.getInventory().getItem(i);
            if (slot == null) {
                amount++;
            } else if (slot.isSimilar(XMaterial.AIR.parseItem())) {
                amount++;
            }
        }
        return amount;
    }

    public static ArrayList<Player> getOnlinePlayers() {

        ArrayList<Player> onlinePlayers = new ArrayList<>();
        Bukkit.getOnlinePlayers().forEach((player) -> onlinePlayers.add(player));
        return onlinePlayers;

    }

    /**
     * Shows a green solid bar to the given players and removes it after sec seconds. The delay sec
     * * 20 is in server ticks at 20 per second, so 3 seconds is 60 ticks.
     */
    public static void createBossbar(Collection<Player> Playerlist, String msg, int sec) {

        String formattedMsg = formatString(msg);
        BossBar bossBar = Bukkit.createBossBar(formattedMsg, BarColor.GREEN, BarStyle.SOLID, new BarFlag[0]);

        for (Player p : Playerlist) {
            bossBar.addPlayer(p);
        }
        Bukkit.getScheduler().scheduleSyncDelayedTask(Bukkit.getPluginManager().getPlugin("BearVillagers"), new Runnable() {
            @Override
            public void run() {
                bossBar.removeAll();
            }
        }, sec * 20);

    }

    /**
     * Writes six keys under out; deserializeLocation reads the same key names back, so both
     * methods must change together.
     */
    public static void serializeLocation(Location l, ConfigurationSection out) {

        out.set("World", l.getWorld().getName());
        out.set("X", l.getX());
        out.set("Y", l.getY());
        out.set("Z", l.getZ());
        out.set("Pitch", l.getPitch());
        out.set("Yaw", l.getYaw());

    }

    public static Location deserializeLocation(ConfigurationSection cs) {

        // getWorld returns null when no loaded world has the stored name, which gives a Location
        // without a world.
        World world = Bukkit.getWorld(cs.getString("World"));
        double x = cs.getDouble("X");
        double y = cs.getDouble("Y");
        double z = cs.getDouble("Z");
        // Pitch and yaw are stored as doubles and narrowed back to float. The Location constructor
        // takes yaw before pitch, the reverse of the order they are written in.
        float pitch = (float) cs.getDouble("Pitch");
        float yaw = (float) cs.getDouble("Yaw");
        return new Location(world, x, y, z, yaw, pitch);

    }


}
