// Stand-in for the Bukkit server API: a configuration read from and written to a YAML file by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends ConfigurationSection {

    /**
     * A missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object map = new Yaml().load(reader);
            if (map instanceof Map) {
                config.read((Map<?, ?>) map);
            }
        } catch (IOException | YAMLException e) {
        }
        return config;
    }

    /**
     * Creates missing parent folders, as a server does.
     */
    public void save(String file) throws IOException {
        File f = new File(file).getAbsoluteFile();
        f.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(write(), writer);
        }
    }
}
