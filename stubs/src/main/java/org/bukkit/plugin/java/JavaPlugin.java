// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File dataFolder;

    /**
     * Called by the server that loads the plug-in, before onEnable.
     */
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }
}
