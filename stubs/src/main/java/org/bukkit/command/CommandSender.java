// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
