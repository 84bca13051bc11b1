/*
 * Handles the join command. A player in no map gets page 1 of the map picker. A player whose map
 * is still in QUEUE or COUNTDOWN is told they are already queued. Any other state counts as a
 * started map.
 */
package com.cyvalia.coopmaps.coopmaps.commands;

import com.cyvalia.coopmaps.coopmaps.enums.MapState;
import com.cyvalia.coopmaps.coopmaps.gui.inventories.MapsGUI;
import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class JoinMap implements CommandExecutor {

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if(sender instanceof Player){
            Player player = (Player) sender;
            if(MapsManager.getMap(player) == null){
                new MapsGUI(player, 1);
            }
            else if(MapsManager.getMap(player).getState().equals(MapState.QUEUE)|| MapsManager.getMap(player).getState().equals(MapState.COUNTDOWN)) sender.sendMessage(ChatColor.RED + "You are already queued for a map!\nYou can quit with /mapquit");
            else sender.sendMessage(ChatColor.RED + "You are in a map which is already started!\nIf you quit do /mapquit!");
            //everything went fine
            return true;
        }
        // Non-player senders get false, which makes Bukkit show the command's usage text.
        return false;
    }
}
