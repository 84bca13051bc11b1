// Stand-in for the SlimeWorldManager plug-in, not the real one: its "file" loader reads
// slime_worlds/<name>.slime of the server folder, and a generated world is a plain stand-in world.
package standin;

import com.grinderwolf.swm.api.SlimePlugin;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class SlimeWorldManager implements Plugin, SlimePlugin {

    private final File folder;

    private final SlimeLoader fileLoader = new SlimeLoader() {
        @Override
        public byte[] loadWorld(String name) throws UnknownWorldException, IOException {
            File template = new File(folder, name + ".slime");
            if(!template.isFile()) {
                throw new UnknownWorldException(template.getPath());
            }
            return Files.readAllBytes(template.toPath());
        }
    };

    public SlimeWorldManager(File serverFolder) {
        this.folder = new File(serverFolder, "slime_worlds");
    }

    @Override
    public File getDataFolder() {
        return folder;
    }

    @Override
    public SlimeLoader getLoader(String name) {
        return name.equals("file") ? fileLoader : null;
    }

    /**
     * The readOnly flag and the property map are ignored, and the bytes are kept as read rather
     * than parsed into a world as the SlimeWorldManager plug-in does.
     */
    @Override
    public SlimeWorld loadWorld(SlimeLoader loader, String name, boolean readOnly, SlimePropertyMap properties)
            throws UnknownWorldException, IOException {
        return new LoadedWorld(name, loader.loadWorld(name));
    }

    @Override
    public void generateWorld(SlimeWorld world) {
        Bukkit.getServer().createWorld(world.getName());
    }

    private record LoadedWorld(String getName, byte[] data) implements SlimeWorld {

        @Override
        public SlimeWorld clone(String name) {
            return new LoadedWorld(name, data.clone());
        }
    }
}
