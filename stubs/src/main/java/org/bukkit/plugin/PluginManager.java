// Stand-in for the Bukkit server API: loads plug-ins from their plugin.yml, and passes events to their listeners.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    /**
     * Reads plugin.yml from the loader (a plug-in jar, or the class path), makes its main class and
     * knows it by its name; onEnable runs later, in enablePlugins.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException, IOException {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            Map<String, Object> yml = new Yaml().load(in);
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
            Object commands = yml.get("commands");
            plugin.init((String) yml.get("name"), commands == null ? Collections.emptySet() : ((Map<String, ?>) commands).keySet());
            plugins.put(plugin.getName(), plugin);
            return plugin;
        }
    }

    public void enablePlugins() {
        plugins.values().forEach(p -> p.setEnabled(true));
    }

    public void disablePlugins() {
        plugins.values().forEach(p -> p.setEnabled(false));
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The command of that name from an enabled plug-in, or null.
     */
    public PluginCommand getCommand(String name) {
        for (JavaPlugin p : plugins.values()) {
            if (p.isEnabled() && p.getCommand(name) != null) {
                return p.getCommand(name);
            }
        }
        return null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<>(listener, m));
            }
        }
    }

    /**
     * Runs each handler that takes the event's type.
     */
    public void callEvent(Event event) {
        for (Entry<Listener, Method> h : handlers) {
            if (h.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    h.getValue().invoke(h.getKey(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
