// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit;

public enum Material {
    PAPER, MAP, GRASS_BLOCK, STONE, ARROW, BARRIER, EMERALD_BLOCK, REDSTONE_BLOCK, GLASS_PANE
}
