/*
 * Builds and opens a 54-slot chest menu that lists the maps defined under Maps in maps.yml, one
 * page at a time. The constructor turns each valid map entry into an item. It then fills the top
 * row with a previous button in slot 0, a next button in slot 8 and border panes between them, and
 * lets PageUtil pick which map items belong on the requested page. Item looks come from maps.yml
 * and menu.yml, with built-in materials and model data 1 as fallbacks. All the work happens in the
 * constructor, and no state is kept once the inventory opens.
 */
package com.cyvalia.coopmaps.coopmaps.gui.inventories;

import com.cyvalia.coopmaps.coopmaps.config.MapsConfig;
import com.cyvalia.coopmaps.coopmaps.config.MenuConfig;
import com.cyvalia.coopmaps.coopmaps.utils.PageUtil;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MapsGUI {


    /**
     * JoinMap opens page 1. Maps are listed in the order the Maps section returns its keys.
     */
    public MapsGUI(Player player, int page) {
        List<ItemStack> maps = new ArrayList<>();
        List<String> avaiableMapsNames = new ArrayList<>();
        // With no map keys, the list stays empty and the page shows only the top row.
        if(!MapsConfig.get().getConfigurationSection("Maps").getKeys(false).isEmpty()) {
            for(String id : MapsConfig.get().getConfigurationSection("Maps").getKeys(false)){
                avaiableMapsNames.add(id);
            }
            for(int i = 0; i<avaiableMapsNames.size(); i++){
                ItemStack mapItem;
                // A missing or unknown material name falls back to paper, since Material.valueOf
                // throws IllegalArgumentException for names it does not know.
                if(MapsConfig.get().contains("Maps." + avaiableMapsNames.get(i) + ".Material")) {
                    try{
                        mapItem = new ItemStack(Material.valueOf(MapsConfig.get().getString("Maps." + avaiableMapsNames.get(i) + ".Material")));
                    } catch (IllegalArgumentException ex){
                        mapItem = new ItemStack(Material.PAPER);
                    }
                } else mapItem = new ItemStack(Material.PAPER);
                ItemMeta itemMeta = mapItem.getItemMeta();
                // Without a Data key, the item gets custom model data 1.
                if(MapsConfig.get().contains("Maps." + avaiableMapsNames.get(i) + ".Data")) itemMeta.setCustomModelData(MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".Data"));
                else itemMeta.setCustomModelData(1);
                // The bare map key becomes the display name, in bold aqua.
                itemMeta.displayName(Component.text(ChatColor.AQUA + "" + ChatColor.BOLD + avaiableMapsNames.get(i)));
                List<Component> lore = new ArrayList<>();
                // A map is listed only if MinPlayers and MaxPlayers both exist, both are above
                // zero and Min is not above Max. For example, Min 2 with Max 1 leaves the map out
                // of the menu and out of the page count in the title.
                if(MapsConfig.get().contains("Maps." + avaiableMapsNames.get(i) + ".MinPlayers") && MapsConfig.get().contains("Maps." + avaiableMapsNames.get(i) + ".MaxPlayers") && MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MinPlayers") <= MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MaxPlayers") && MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MinPlayers") > 0 && MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MaxPlayers") > 0) {
                    lore.add(Component.text(ChatColor.LIGHT_PURPLE + "Min Players: " + ChatColor.BOLD + "" + ChatColor.GREEN + MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MinPlayers")));
                    lore.add(Component.text(ChatColor.LIGHT_PURPLE + "Max Players: " + ChatColor.BOLD + "" + ChatColor.GREEN + MapsConfig.get().getInt("Maps." + avaiableMapsNames.get(i) + ".MaxPlayers")));
                    lore.add(Component.text(ChatColor.DARK_PURPLE + ""));
                    if(MapsConfig.get().contains("Maps." + avaiableMapsNames.get(i) + ".Description")){
                        for(String s : MapsConfig.get().getStringList("Maps." + avaiableMapsNames.get(i) + ".Description")){
                            // A Description line made of the two characters backslash and n, in
                            // any case, becomes an empty lore line; other lines are shown in dark
                            // purple.
                            if(s.equalsIgnoreCase("\\n"))lore.add(Component.text(""));
                            else lore.add(Component.text(ChatColor.DARK_PURPLE + s));

                        }
                    }

                    itemMeta.lore(lore);
                    // The raw map key is stored as the localized name, apart from the coloured
                    // display name.
                    itemMeta.setLocalizedName(avaiableMapsNames.get(i));
                    mapItem.setItemMeta(itemMeta);
                    maps.add(mapItem);
                }
            }
        }

        // 6*9 gives 54 slots. The top row is reserved, which leaves 5*9 = 45 map slots per page.
        // The page total counts only the maps listed above.
        Inventory gui = Bukkit.createInventory(null, 6*9,"Maps: " + page + "/" + PageUtil.getLastPageNumber(maps.size(), 5*9));

        //previous page item
        List<Component> lore = new ArrayList<>();
        ItemStack previousPage;
        ItemMeta itemMeta;
        // The previous button is active when PageUtil accepts page-1 for the same list at 45 items
        // per page; otherwise the red cross variant with the NoPreviousPage keys is used.
        if(PageUtil.isPageValid(maps, page-1, 5*9)) {
            if (MenuConfig.get().contains("Menu.PreviousPage.Material")) {
                try {
                    previousPage = new ItemStack(Material.valueOf(MenuConfig.get().getString("Menu.PreviousPage.Material")));
                } catch (IllegalArgumentException ex) {
                    previousPage = new ItemStack(Material.EMERALD_BLOCK);
                }
            } else previousPage = new ItemStack(Material.EMERALD_BLOCK);
            itemMeta = previousPage.getItemMeta();
            itemMeta.displayName(Component.text(ChatColor.GREEN + "" + ChatColor.BOLD + "◄"));
            if (MenuConfig.get().contains("Menu.PreviousPage.Data")) itemMeta.setCustomModelData(MenuConfig.get().getInt("Menu.PreviousPage.Data"));
            else itemMeta.setCustomModelData(1);
            lore.add(Component.text(ChatColor.GREEN + "Go to page " + ChatColor.YELLOW + (page-1)));
            // YES or NO in the localized name records whether the button leads to another page.
            itemMeta.setLocalizedName("YES");

        }
        else {
            if (MenuConfig.get().contains("Menu.NoPreviousPage.Material")) {
                try {
                    previousPage = new ItemStack(Material.valueOf(MenuConfig.get().getString("Menu.NoPreviousPage.Material")));
                } catch (IllegalArgumentException ex) {
                    previousPage = new ItemStack(Material.REDSTONE_BLOCK);
                }
            } else previousPage = new ItemStack(Material.REDSTONE_BLOCK);
            itemMeta = previousPage.getItemMeta();
            itemMeta.displayName(Component.text(ChatColor.RED + "" + ChatColor.BOLD + "✖"));
            if (MenuConfig.get().contains("Menu.NoPreviousPage.Data")) itemMeta.setCustomModelData(MenuConfig.get().getInt("Menu.NoPreviousPage.Data"));
            else itemMeta.setCustomModelData(1);
            lore.add(Component.text(ChatColor.RED + "No pages"));
            itemMeta.setLocalizedName("NO");

        }
        itemMeta.lore(lore);
        previousPage.setItemMeta(itemMeta);


        // The same choice is made for the next button, tested against page+1 and using the
        // NextPage and NoNextPage menu keys.
        lore = new ArrayList<>();
        ItemStack nextPage;
        //next page
        if(PageUtil.isPageValid(maps, page+1, 5*9)){
            if (MenuConfig.get().contains("Menu.NextPage.Material")) {
                try {
                    nextPage = new ItemStack(Material.valueOf(MenuConfig.get().getString("Menu.NextPage.Material")));
                } catch (IllegalArgumentException ex) {
                    nextPage = new ItemStack(Material.EMERALD_BLOCK);
                }
            } else nextPage = new ItemStack(Material.EMERALD_BLOCK);
            itemMeta = nextPage.getItemMeta();
            itemMeta.displayName(Component.text(ChatColor.GREEN + "" + ChatColor.BOLD + "►"));
            if (MenuConfig.get().contains("Menu.NextPage.Data")) itemMeta.setCustomModelData(MenuConfig.get().getInt("Menu.NextPage.Data"));
            else itemMeta.setCustomModelData(1);
            lore.add(Component.text(ChatColor.GREEN + "Go to page " + ChatColor.YELLOW + (page+1)));
            itemMeta.setLocalizedName("YES");
        }
        else {
            if (MenuConfig.get().contains("Menu.NoNextPage.Material")) {
                try {
                    nextPage = new ItemStack(Material.valueOf(MenuConfig.get().getString("Menu.NoNextPage.Material")));
                } catch (IllegalArgumentException ex) {
                    nextPage = new ItemStack(Material.REDSTONE_BLOCK);
                }
            } else nextPage = new ItemStack(Material.REDSTONE_BLOCK);
            itemMeta = nextPage.getItemMeta();
            itemMeta.displayName(Component.text(ChatColor.RED + "" + ChatColor.BOLD + "✖"));
            if (MenuConfig.get().contains("Menu.NoNextPage.Data")) itemMeta.setCustomModelData(MenuConfig.get().getInt("Menu.NoNextPage.Data"));
            else itemMeta.setCustomModelData(1);
            lore.add(Component.text(ChatColor.RED + "No pages"));
            itemMeta.setLocalizedName("NO");
        }
        itemMeta.lore(lore);
        nextPage.setItemMeta(itemMeta);
        // The buttons take the two corner slots of the top row, and the border fills slots 1 to 7
        // between them.
        gui.setItem(0, previousPage);
        gui.setItem(8, nextPage);
        //separator
        ItemStack is;
        // A single border item is built once and placed in all seven slots, falling back to a
        // glass pane for a missing or unknown material.
        if(MenuConfig.get().contains("Menu.Border.Material")) {
            try {
                is = new ItemStack(Material.valueOf(MenuConfig.get().getString("Menu.Border.Material")));
            } catch (IllegalArgumentException ex) {
                is = new ItemStack(Material.GLASS_PANE);
            }
        } else is = new ItemStack(Material.GLASS_PANE);
        itemMeta = is.getItemMeta();
        if (MenuConfig.get().contains("Menu.Border.Data")) itemMeta.setCustomModelData(MenuConfig.get().getInt("Menu.Border.Data"));
        else itemMeta.setCustomModelData(1);
        itemMeta.displayName(Component.text(""));
        // The border panes carry the current page number as their localized name.
        itemMeta.setLocalizedName("" + page);
        is.setItemMeta(itemMeta);
        gui.setItem(1, is);
        gui.setItem(2, is);
        gui.setItem(3, is);
        gui.setItem(4, is);
        gui.setItem(5, is);
        gui.setItem(6, is);
        gui.setItem(7, is);

        // All nine top slots are already filled, so firstEmpty places the page's map items from
        // slot 9 onward in list order.
        for(ItemStack isi: PageUtil.getPageItems(maps, page, 5*9)){
            gui.setItem(gui.firstEmpty(), isi);
        }
        player.openInventory(gui);

    }
}
