// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }
}
