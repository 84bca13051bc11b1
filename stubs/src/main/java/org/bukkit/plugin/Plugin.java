// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();

    default void onEnable() {
    }

    default void onDisable() {
    }
}
