// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api.loaders;

import com.grinderwolf.swm.api.exceptions.UnknownWorldException;

import java.io.IOException;

public interface SlimeLoader {

    byte[] loadWorld(String name) throws UnknownWorldException, IOException;
}
