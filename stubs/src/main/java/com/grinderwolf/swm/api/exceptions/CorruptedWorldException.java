// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api.exceptions;

public class CorruptedWorldException extends Exception {

    public CorruptedWorldException(String message) {
        super(message);
    }
}
