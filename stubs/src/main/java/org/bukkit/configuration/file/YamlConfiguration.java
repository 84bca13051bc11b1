// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * A missing or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if(!file.isFile()) {
            return config;
        }
        try(Reader reader = Files.newBufferedReader(file.toPath())) {
            Object root = new Yaml().load(reader);
            // A top level that is not a map is silently left empty here, while Bukkit logs it as a
            // load error.
            if(root instanceof Map) {
                fill(config, (Map<?, ?>) root);
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[server] cannot load " + file + ": " + e.getMessage());
        }
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            ConfigurationSection child = new ConfigurationSection();
            if(value instanceof Map) {
                fill(child, (Map<?, ?>) value);
            }
            section.set(String.valueOf(key), value instanceof Map ? child : value);
        });
    }

    @Override
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(toMap(this), writer);
        }
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for(String key : section.getKeys(false)) {
            Object value = section.get(key);
            map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value);
        }
        return map;
    }
}
