// Stand-in for the Bukkit server API: a plug-in's main class, known by the name in its plugin.yml.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private String name;
    private boolean enabled;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Called by the loader with what plugin.yml names.
     */
    public void init(String name, Iterable<String> commandNames) {
        this.name = name;
        commandNames.forEach(c -> commands.put(c.toLowerCase(), new PluginCommand(c)));
    }

    public String getName() { return name; }

    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
