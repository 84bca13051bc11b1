// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api;

import com.grinderwolf.swm.api.exceptions.CorruptedWorldException;
import com.grinderwolf.swm.api.exceptions.NewerFormatException;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.exceptions.WorldInUseException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

import java.io.IOException;

public interface SlimePlugin {

    SlimeLoader getLoader(String name);

    SlimeWorld loadWorld(SlimeLoader loader, String name, boolean readOnly, SlimePropertyMap properties)
            throws UnknownWorldException, IOException, CorruptedWorldException, NewerFormatException, WorldInUseException;

    void generateWorld(SlimeWorld world);
}
