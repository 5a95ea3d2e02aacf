// Stand-in for the Bukkit server API: a boss bar, which keeps its players until removeAll, and prints both.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class BossBar {

    private final String title;
    private final List<Player> players = new ArrayList<>();

    public BossBar(String title) {
        this.title = ChatColor.stripColor(title);
    }

    public void addPlayer(Player player) {
        players.add(player);
        System.out.println("[" + player.getName() + "] boss bar: " + title);
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    public void removeAll() {
        players.forEach(p -> System.out.println("[" + p.getName() + "] boss bar removed: " + title));
        players.clear();
    }
}
