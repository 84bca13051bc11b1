/*
 * Handles clicks in any inventory view whose title contains "Maps: ", treating it as a paged map
 * picker. Slots 0 and 8 reopen the picker one page back or forward. Any slot past 8 names a map to
 * join. Joining prefers an existing map of that name that is not live and has room; otherwise
 * MapsManager creates a new one, with player limits read from the config under Maps.<name>.
 */
package com.cyvalia.coopmaps.coopmaps.gui.listeners;

import com.cyvalia.coopmaps.coopmaps.config.MapsConfig;
import com.cyvalia.coopmaps.coopmaps.enums.MapState;
import com.cyvalia.coopmaps.coopmaps.gui.inventories.MapsGUI;
import com.cyvalia.coopmaps.coopmaps.managers.MapsManager;
import com.cyvalia.coopmaps.coopmaps.others.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MapsGUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        if(e.getCurrentItem() != null && e.getView().getTitle().contains("Maps: ")) {
            // Slot 1 must hold an item whose localized name is a decimal page number. For example
            // "2" gives page 2, so slot 0 opens page 1 and slot 8 opens page 3.
            int page = Integer.parseInt(e.getInventory().getItem(1).getItemMeta().getLocalizedName());
            // The arrow slots act only when their localized name is "YES" in any letter case;
            // other items there only get the click cancelled below.
            if (e.getRawSlot() == 0 && e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                if (e.getCurrentItem().getItemMeta().getLocalizedName().equalsIgnoreCase("YES")) {
                    new MapsGUI(player, page - 1);
                }
            } else if(e.getRawSlot() == 8 && e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                if (e.getCurrentItem().getItemMeta().getLocalizedName().equalsIgnoreCase("YES")) {
                    new MapsGUI(player, page + 1);
                }
            } else if(e.getRawSlot() > 8 && e.getCurrentItem().getItemMeta().hasLocalizedName()) {
                // With no maps at all, a new one is made at once, with the clicking player as its
                // first member.
                if(MapsManager.getMaps().size() == 0) {
                    MapsManager.addMap(player, e.getCurrentItem().getItemMeta().getLocalizedName(), MapsConfig.get().getInt("Maps." + e.getCurrentItem().getItemMeta().getLocalizedName() + ".MinPlayers"), MapsConfig.get().getInt("Maps." + e.getCurrentItem().getItemMeta().getLocalizedName() + ".MaxPlayers"));
                } else {
                    // The first map in list order that is not LIVE, is below its max and has the
                    // same name ignoring case gets the player; returning here skips the creation
                    // below.
                    for (Map map: MapsManager.getMaps()) {
                        if(!map.getState().equals(MapState.LIVE) && map.getPlayers().size() < map.getMaxPlayers() && map.getMapName().equalsIgnoreCase(e.getCurrentItem().getItemMeta().getLocalizedName())) {
                            map.addPlayer(player);
                            player.closeInventory();
                            e.setCancelled(true);
                            return;
                        }
                    }
                    MapsManager.addMap(player, e.getCurrentItem().getItemMeta().getLocalizedName(), MapsConfig.get().getInt("Maps." + e.getCurrentItem().getItemMeta().getLocalizedName() + ".MinPlayers"), MapsConfig.get().getInt("Maps." + e.getCurrentItem().getItemMeta().getLocalizedName() + ".MaxPlayers"));
                }
                player.closeInventory();
            }
            // Every click on a non-null item in such a view ends up cancelled, whether or not it
            // did anything.
            e.setCancelled(true);
        }
    }
}
