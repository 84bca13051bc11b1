// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Values by dotted path, such as "Maps.Castle.MinPlayers".
 */
public class ConfigurationSection {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Deep is ignored here, giving only this section's own keys, unlike Bukkit, where true adds
     * the nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public Object get(String path) {
        Object value = this;
        for(String key : path.split("\\.")) {
            if(!(value instanceof ConfigurationSection)) {
                return null;
            }
            value = ((ConfigurationSection) value).values.get(key);
        }
        return value;
    }

    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if(dot < 0) {
            // A null value is stored and keeps its key here, unlike Bukkit, where setting null
            // removes the key.
            values.put(path, value);
            return;
        }
        Object section = values.get(path.substring(0, dot));
        if(!(section instanceof ConfigurationSection)) {
            section = new ConfigurationSection();
            values.put(path.substring(0, dot), section);
        }
        ((ConfigurationSection) section).set(path.substring(dot + 1), value);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * A value that is not a number gives 0.
     */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if(get(path) instanceof List) {
            for(Object value : (List<?>) get(path)) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    /**
     * Null where the value is not a section.
     */
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }
}
