/*
 * Handles the quit command by removing the sending player from the map that MapsManager reports
 * for them.
 */
package com.cyvalia.coopmaps.coopmaps.commands;

import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;
import com.cyvalia.coopmaps.coopmaps.others.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class QuitMap implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a Player can be queued, so any other sender gets the not-queued reply.
        Map map = sender instanceof Player ? MapsManager.getMap(((Player)sender)) : null;
        if(map != null){
            map.removePlayer(((Player)sender));
        }
        else sender.sendMessage(ChatColor.RED + "You aren't queued for a map!\nUse /maps to choose which one to queue!");
        // Returns true in every case, so Bukkit never prints the usage text, even for the console.
        return true;
    }
}
