// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
