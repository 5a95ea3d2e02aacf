/*
 * Drives the settings inventory that a sneaking right-click on an NPC opens, clicking its slots
 * with click lines and typing chat for the buttons that ask for text. Before each test the op
 * Steve places NPC 0 at 0 64 0 and opens its settings; open keeps that interact line so a test can
 * open them again. Most changes are checked both on the villager and in NPC file 0, showing that
 * each button saves as well as applies.
 */
package org.jalvazo.bearvillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalvazo.bearvillagers.GUIS.GUIFactory;
import org.jalvazo.bearvillagers.NpcSystem.Hologram;
import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.bukkit.Bukkit;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Steve sneaks and right-clicks NPC 0, which opens its settings.
 */
class SettingsGuiTest extends ServerTest {

    NPC npc;
    String open;

    @BeforeEach
    void openSettings() throws Exception {
        npc = createNpc();
        open = "interact Steve " + npc.getVillager().getEntityId();
        run("sneak Steve on", open);
    }

    Inventory settings() {
        return Bukkit.getPlayerExact("Steve").getOpenInventory();
    }

    List<String> lore(int slot) {
        return settings().getItem(slot).getItemMeta().getLore();
    }

    @Test
    void sneakRightClickOpensTheSettingsUntilClosed() {
        Inventory inv = settings();
        // 27 slots make three rows of nine; the other tests click 8 (remove), 11 (name), 12 (AI),
        // 13 (hologram), 14 (type), 15 (profession) and 22 (commands).
        assertEquals(27, inv.getSize());
        assertEquals(npc.getName(), inv.getTitle());
        List<Integer> filled = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            if (inv.getItem(i) != null) {
                filled.add(i);
            }
        }
        assertEquals(Arrays.asList(0, 8, 11, 12, 13, 14, 15, 22), filled);
        // Slot 1 is empty, yet the click is still cancelled, so the whole inventory is locked, not
        // only its buttons.
        assertEquals("click cancelled: true\n", run("click Steve 1 left"));
        assertTrue(GUIFactory.npcGuis.contains(inv.getHolder()));
        run("close Steve");
        assertFalse(GUIFactory.npcGuis.contains(inv.getHolder()));
    }

    @Test
    void renameTakesTheNextChatLine() {
        // The chat line is cancelled, so no <Steve> line is printed, and &b is turned into the
        // colour code §b.
        String out = run("click Steve 11 left", "chat Steve &bBobby");
        assertFalse(out.contains("<Steve>"));
        assertEquals("\u00A7bBobby", npc.getVillager().getCustomName());
        assertEquals("\u00A7bBobby", npcFile(0).getString("Name"));
    }

    @Test
    void hologramRenameTakesTheNextChatLineAndNoneRemovesIt() {
        run("click Steve 13 left", "chat Steve Shop");
        assertEquals("Shop", Hologram.getHologram(npc).getCustomName());
        run(open, "click Steve 13 left", "chat Steve <none>");
        assertNull(Hologram.getHologram(npc));
        run(open, "click Steve 13 left", "chat Steve Back");
        assertEquals("Back", Hologram.getHologram(npc).getCustomName());
    }

    @Test
    void aiButtonFlipsTheAi() {
        run("click Steve 12 left");
        // Each getBoolean default is the opposite of the expected value, so a missing AI key would
        // fail the check as well.
        assertFalse(npc.getVillager().hasAI() || npcFile(0).getBoolean("AI", true));
        run("click Steve 12 left");
        assertTrue(npc.getVillager().hasAI() && npcFile(0).getBoolean("AI", false));
    }

    @Test
    void typeButtonCyclesTheType() {
        run("click Steve 14 left");
        assertEquals(Villager.Type.SAVANNA, npc.getVillager().getVillagerType());
        assertEquals("\u00A7dSAVANNA", lore(14).get(2));
        assertEquals("SAVANNA", npcFile(0).getString("Type"));
        npc.setType("TAIGA");
        run("click Steve 14 left");
        assertEquals("DESERT", npc.getType());
    }

    @Test
    void professionButtonCyclesTheProfession() {
        run("click Steve 15 left");
        assertEquals(Villager.Profession.FISHERMAN, npc.getVillager().getProfession());
        assertEquals("\u00A7dFISHERMAN", lore(15).get(2));
        assertEquals("FISHERMAN", npcFile(0).getString("Prof"));
        npc.setProf(Villager.Profession.WEAPONSMITH);
        run("click Steve 15 left");
        assertEquals(Villager.Profession.NONE, npc.getProf());
    }

    @Test
    void commandButtonAppendsMovesReplacesAndRemoves() {
        run("click Steve 22 left", "chat Steve say one");
        assertEquals(Arrays.asList("say one"), npc.getCommands());
        run(open, "click Steve 22 shift");
        assertEquals("\u00A7a\u00A7l+", lore(22).get(3));
        // A second shift marks the stored command, and a left click then takes the next chat line
        // as its replacement.
        run("click Steve 22 shift", "click Steve 22 left", "chat Steve say two");
        assertEquals(Arrays.asList("say two"), npcFile(0).getStringList("Commands"));
        // Right removes only the marked entry: on + the count stays 1, and after one more shift it
        // drops to 0.
        run(open, "click Steve 22 shift", "click Steve 22 right");
        assertEquals(1, npc.getCommands().size());
        run("click Steve 22 shift", "click Steve 22 right");
        assertEquals(0, npc.getCommands().size());
    }

    @Test
    void removeButtonDeletesTheNpc() {
        Villager villager = npc.getVillager();
        run("click Steve 8 left");
        assertFalse(new File("plugins/BearVillagers/NPCs/0.yml").exists());
        assertFalse(world.getEntities().contains(villager));
        assertNull(Hologram.getHologram(npc));
        assertTrue(NPCFactory.npclist.isEmpty());
    }
}
