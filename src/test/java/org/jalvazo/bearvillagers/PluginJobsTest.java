/*
 * Checks the plug-in's enable step, its /bearvillagers subcommands and its answers to clicks,
 * attacks and joins by typing console lines through run and reading what is printed. ServerTest
 * empties the plugins folder and the rename maps before each test, so NPC ids, files and entity
 * counts start fresh. Most tests call enable or createNpc first, since the command and the
 * listeners exist only once the plug-in is enabled.
 */
package org.jalvazo.bearvillagers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.util.Arrays;
import java.util.Map;

import org.jalvazo.bearvillagers.NpcSystem.Hologram;
import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class PluginJobsTest extends ServerTest {

    @Test
    void enableWritesMessagesLoadsNpcFilesAndClearsOldNpcs() throws Exception {
        // Builds one NPC file by hand with name, profession, type, AI flag, a command and a
        // Location section; the same object is saved twice below.
        YamlConfiguration yml = new YamlConfiguration();
        yml.set("Name", "Bob");
        yml.set("Prof", "LIBRARIAN");
        yml.set("Type", "DESERT");
        yml.set("AI", false);
        yml.set("Commands", Arrays.asList("say hi"));
        Tools.serializeLocation(new Location(world, 5, 64, 5), yml.createSection("Location"));
        // Saved as id 4 rather than 0, so the BearVillagersNPC_4 tag checked below shows that the
        // id comes from the file name.
        yml.save("plugins/BearVillagers/NPCs/4.yml");
        // Only the world changes before the second save, so 0.yml names a world the server does
        // not have.
        yml.getConfigurationSection("Location").set("World", "world_nether");
        yml.save("plugins/BearVillagers/NPCs/0.yml");
        Entity oldNpc = world.spawnEntity(new Location(world, 9, 64, 9), EntityType.VILLAGER);
        oldNpc.addScoreboardTag("BearVillagersNPC");
        Entity oldHologram = world.spawnEntity(new Location(world, 9, 66, 9), EntityType.ARMOR_STAND);
        oldHologram.addScoreboardTag("BearVillagersHologram");
        // Steve joins before enable, so the no-collision check on him below can only pass if
        // enable also handles players already online.
        run("join Steve");
        enable();

        // Parses the file on disk with SnakeYAML and counts its top-level keys, independent of the
        // plug-in's loaded copy.
        assertEquals(26, ((Map<?, ?>) new Yaml().load(new FileReader("plugins/BearVillagers/messages.yml"))).size());
        NPC npc = NPCFactory.npclist.get(0);
        Villager v = npc.getVillager();
        assertEquals("Bob", v.getCustomName());
        assertEquals(Villager.Profession.LIBRARIAN, v.getProfession());
        assertEquals(Villager.Type.DESERT, v.getVillagerType());
        assertFalse(v.hasAI());
        assertEquals(Arrays.asList("say hi"), npc.getCommands());
        assertTrue(v.getScoreboardTags().contains("BearVillagersNPC_4"));
        // The villager stands at y 64, so the hologram is 2.25 blocks above it.
        assertEquals(66.25, Hologram.getHologram(npc).getLocation().getY());
        assertFalse(world.getEntities().contains(oldNpc) || world.getEntities().contains(oldHologram));
        assertFalse(Bukkit.getPlayerExact("Steve").isCollidable());

        // The NPC in the world that is not loaded is skipped, and its file and id are kept.
        assertEquals(1, NPCFactory.npclist.size());
        NPCFactory.createNPC(new Location(world, 0, 64, 0));
        // Ids 0 and 4 are both taken by files, so the new NPC gets 1, the lowest free id.
        assertEquals(1, NPCFactory.npclist.get(1).getId());
        assertEquals("world_nether", npcFile(0).getConfigurationSection("Location").getString("World"));
    }

    @Test
    void npcCommandPlacesNpcsWithTheFirstFreeIdForPermittedPlayersOnly() throws Exception {
        enable();
        // Steve is not op here, so bearvillagers.create alone must be enough to place an NPC.
        String out = run("join Steve", "perm Steve bearvillagers.create", "chat Steve /bearvillagers npc");
        assertTrue(out.contains("[Steve] New BearVillagersNPC created."));
        NPC first = NPCFactory.npclist.get(0);
        assertEquals("0.0 64.0 0.0", first.getVillager().getLocation().toString());
        assertNotNull(Hologram.getHologram(first));
        assertTrue(new File("plugins/BearVillagers/NPCs/0.yml").isFile());

        run("tp Steve 10 64 0", "chat Steve /bearvillagers npc");
        assertEquals(1, NPCFactory.npclist.get(1).getId());
        // Removing NPC 0 frees its id, so the third NPC takes 0 rather than 2; it sits at list
        // index 1 because only NPC 1 is left ahead of it.
        NPCFactory.removeNPC(first);
        run("tp Steve 20 64 0", "chat Steve /bearvillagers npc");
        assertEquals(0, NPCFactory.npclist.get(1).getId());

        assertFalse(run("join Alex", "chat Alex /bearvillagers npc").contains("created"));
        assertEquals("[CONSOLE] /bearvillagers npc\n", run("bearvillagers npc"));
        assertEquals(2, NPCFactory.npclist.size());
    }

    @Test
    void reloadReadsMessagesAndNpcFilesAgainAndEmptiesOpenSettings() throws Exception {
        createNpc();
        run("sneak Steve on", "interact Steve " + NPCFactory.npclist.get(0).getVillager().getEntityId());
        YamlConfiguration messages = YamlConfiguration.loadConfiguration(Messages.getFile());
        messages.set("cmdReload", "&aReloaded!");
        // With cmdNpc deleted from the file, reload must fill it back in with its default, as the
        // assertion on Messages.yaml shows.
        messages.set("cmdNpc", null);
        messages.save(Messages.getFile().getPath());
        YamlConfiguration npcFile = npcFile(0);
        npcFile.set("Name", "Edited");
        npcFile.save("plugins/BearVillagers/NPCs/0.yml");

        assertTrue(run("chat Steve /bearvillagers reload").contains("[Steve] Reloaded!"));
        assertEquals("&a&lNew BearVillagersNPC created.", Messages.yaml.getString("cmdNpc"));
        assertEquals("Edited", NPCFactory.npclist.get(0).getVillager().getCustomName());
        // Steve, the villager and its hologram make 3, so reload replaced the NPC's entities
        // instead of adding new ones.
        assertEquals(3, world.getEntities().size());
        // Slot 22 holds a settings button while the view is open, so null there shows that reload
        // emptied the open view.
        assertEquals(null, Bukkit.getPlayerExact("Steve").getOpenInventory().getItem(22));
    }

    @Test
    void saveWritesDeletedNpcFilesAgain() throws Exception {
        createNpc();
        File file = new File("plugins/BearVillagers/NPCs/0.yml");
        file.delete();
        assertTrue(run("chat Steve /bearvillagers save").contains("[Steve] Saved all."));
        assertTrue(file.isFile());
    }

    @Test
    void noOrUnknownArgumentGivesTheUsage() throws Exception {
        enable();
        String usage = "[Steve] /bearvillagers <npc / reload / save>\n";
        assertEquals("[Steve] /bearvillagers\n" + usage + "[Steve] /bearvillagers foo\n" + usage,
                run("join Steve", "chat Steve /bearvillagers", "chat Steve /bearvillagers foo"));
    }

    @Test
    void rightClickRunsTheNpcCommandsFromTheConsoleForPermittedPlayers() throws Exception {
        NPC npc = createNpc();
        npc.addCommand("say <player> at <npcx> <npcy> <npcz>");
        run("join Alex", "perm Alex bearvillagers.use", "join Bob");
        PlayerInteractEntityEvent click = new PlayerInteractEntityEvent(Bukkit.getPlayerExact("Alex"), npc.getVillager());
        Bukkit.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        // The commands run as the console, hence [CONSOLE]; startsWith lets through the Unknown
        // command. line that the test server prints for say.
        assertTrue(run("interact Alex " + npc.getVillager().getEntityId()).startsWith("[CONSOLE] /say Alex at 0.0 64.0 0.0\n"));
        assertEquals("", run("interact Bob " + npc.getVillager().getEntityId()));
    }

    @Test
    void attacksOnNpcsAloneAreCancelled() throws Exception {
        NPC npc = createNpc();
        Entity plain = world.spawnEntity(new Location(world, 5, 64, 5), EntityType.VILLAGER);
        assertEquals("attack cancelled: true\n", run("attack Steve " + npc.getVillager().getEntityId()));
        assertEquals("attack cancelled: false\n", run("attack Steve " + plain.getEntityId()));
    }

    @Test
    void joiningPlayersAreNotCollidable() throws Exception {
        enable();
        // Alex joins after enable, so this covers the join listener, while the first test covered
        // players already online at enable.
        run("join Alex");
        assertFalse(Bukkit.getPlayerExact("Alex").isCollidable());
    }
}
