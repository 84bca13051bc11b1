// Stand-in for the SlimeWorldManager API, not the real one: only what CoopMaps and the stand-in server use.
package com.grinderwolf.swm.api.exceptions;

public class UnknownWorldException extends Exception {

    public UnknownWorldException(String message) {
        super(message);
    }
}
