// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public Options options() {
        return new Options();
    }

    public abstract void save(File file) throws IOException;

    public class Options {

        /**
         * With true, the defaults fill in only the paths that have no value.
         */
        public Options copyDefaults(boolean copy) {
            if(copy) {
                defaults.forEach((path, value) -> {
                    if(!contains(path)) {
                        set(path, value);
                    }
                });
            }
            return this;
        }
    }
}
