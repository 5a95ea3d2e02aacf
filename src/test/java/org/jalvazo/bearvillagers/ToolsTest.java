/*
 * Tests the Tools helpers that count, clamp and remove matching items in a player's inventory, and
 * a boss bar that goes away after its seconds, as seen through what the test server prints.
 */
package org.jalvazo.bearvillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.cryptomorin.xseries.XMaterial;

class ToolsTest extends ServerTest {

    @Test
    void itemHelpersCountAndRemoveSimilarItems() throws Exception {
        enable();
        run("join Steve");
        Player p = Bukkit.getPlayerExact("Steve");
        Inventory inv = p.getInventory();
        inv.setItem(0, Tools.createGuiItem(XMaterial.COMPASS, 10, "&aMap", null));
        inv.setItem(1, Tools.createGuiItem(XMaterial.COMPASS, 10, "&aMap", null));
        inv.setItem(2, Tools.createGuiItem(XMaterial.COMPASS, 10, "&cOther", null));
        // Amount 1 does not matter; the 20 comes from slots 0 and 1, as the other name in slot 2
        // does not match.
        ItemStack map = Tools.createGuiItem(XMaterial.COMPASS, 1, "&aMap", null);
        assertEquals(20, Tools.getAmount(p, map));
        assertEquals(15, Tools.getAmountAndClamp(p, map, 15));
        assertEquals(33, Tools.getEmpty(p));
        // Items are taken in slot order: slot 0 gives all 10, and slot 1 gives 5 and keeps 5.
        Tools.removeItems(inv, map, 15);
        assertNull(inv.getItem(0));
        assertEquals(5, inv.getItem(1).getAmount());
        assertEquals(10, inv.getItem(2).getAmount());
    }

    @Test
    void bossbarIsRemovedAfterItsSeconds() throws Exception {
        enable();
        run("join Steve");
        // 2 seconds are 40 ticks; run() with no line does not tick, so wait 39 and then wait 1
        // reach exactly 40.
        Tools.createBossbar(Tools.getOnlinePlayers(), "&aHello", 2);
        assertEquals("[Steve] boss bar: Hello\n", run());
        assertFalse(run("wait 39").contains("removed"));
        assertEquals("[Steve] boss bar removed: Hello\n", run("wait 1"));
    }
}
