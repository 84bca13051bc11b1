// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api.world;

public interface SlimeWorld {

    String getName();

    SlimeWorld clone(String name);
}
