package org.jalvazo.bearvillagers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.jalvazo.bearvillagers.GUIS.GUIFactory;
import org.jalvazo.bearvillagers.NpcSystem.NPC;
import org.jalvazo.bearvillagers.NpcSystem.NPCFactory;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server in surefire's working folder under target/, with no plugins/ folder yet, and acts through
 * its console lines.
 */
abstract class ServerTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    World world;

    @BeforeEach
    void startServer() {
        delete(new File("plugins"));
        GUIFactory.renamers.clear();
        GUIFactory.renamersHologram.clear();
        GUIFactory.renamersCommand.clear();
        server = new Server();
        world = Bukkit.getWorld("world");
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void stopServer() {
        System.setOut(stdout);
        Bukkit.getPluginManager().disablePlugins();
    }

    /**
     * Enables the plug-in from its plugin.yml, as the server does.
     */
    void enable() throws Exception {
        Bukkit.getPluginManager().loadPlugin(getClass().getClassLoader());
        Bukkit.getPluginManager().enablePlugins();
    }

    /**
     * Runs console lines and returns all that was printed since the last call.
     */
    String run(String... lines) {
        Arrays.stream(lines).forEach(server::line);
        String printed = out.toString();
        out.reset();
        return printed;
    }

    /**
     * Enables the plug-in and lets the op Steve place NPC 0 at 0 64 0.
     */
    NPC createNpc() throws Exception {
        enable();
        run("join Steve op", "chat Steve /bearvillagers npc");
        return NPCFactory.npclist.get(0);
    }

    static YamlConfiguration npcFile(int id) {
        return YamlConfiguration.loadConfiguration(new File("plugins/BearVillagers/NPCs/" + id + ".yml"));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            Arrays.stream(children).forEach(ServerTest::delete);
        }
        f.delete();
    }
}
