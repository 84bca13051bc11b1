// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api.exceptions;

public class WorldInUseException extends Exception {

    public WorldInUseException(String message) {
        super(message);
    }
}
