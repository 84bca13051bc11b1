// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        Bukkit.getPluginManager().unregisterEvents(listener);
    }
}
