// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A player prints what it gets, colour codes stripped, and keeps it in received.
 */
public class Player implements CommandSender {

    private final String name;
    private final UUID id = UUID.randomUUID();
    private Location location;
    private InventoryView openInventory;
    public final List<String> received = new CopyOnWriteArrayList<>();

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public UUID getUniqueId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Null while no menu is open in this stub, unlike Bukkit, which then returns the player's own
     * crafting view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public synchronized void receive(String line) {
        received.add(line);
        Bukkit.getServer().print("[" + name + "] " + line);
    }

    @Override
    public void sendMessage(String message) {
        for(String line : ChatColor.stripColor(message).split("\n")) {
            receive(line);
        }
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        receive("title: " + ChatColor.stripColor(title) + " | " + ChatColor.stripColor(subtitle));
    }

    /**
     * Always succeeds and fires no event here, unlike Bukkit, where a cancelled teleport returns
     * false.
     */
    public boolean teleport(Location location) {
        this.location = location;
        receive("teleported to " + location);
        return true;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(this, inventory);
        receive("menu " + openInventory.getTitle());
        for(int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if(item != null) {
                ItemMeta meta = item.getItemMeta();
                List<String> lore = new ArrayList<>();
                for(Component line : meta.lore()) {
                    lore.add(text(line));
                }
                receive("slot " + slot + ": " + item.getType() + " \"" + text(meta.displayName()) + "\" data "
                        + meta.getCustomModelData() + " id " + meta.getLocalizedName() + " lore " + lore);
            }
        }
        return openInventory;
    }

    /**
     * Fires no close event here, unlike Bukkit, which calls InventoryCloseEvent listeners.
     */
    public void closeInventory() {
        openInventory = null;
        receive("menu closed");
    }

    private static String text(Component component) {
        return component == null ? "" : ChatColor.stripColor(((TextComponent) component).content());
    }
}
