// Stand-in for the server API (Paper), not the real one: only what CoopMaps and the stand-in server use.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore = new ArrayList<>();
    private Integer customModelData;
    private String localizedName;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    /**
     * Gives an empty list, not null as Paper does, when no lore is set.
     */
    public List<Component> lore() {
        return lore;
    }

    /**
     * A null list throws here, where Paper clears the lore.
     */
    public void lore(List<Component> lore) {
        this.lore = new ArrayList<>(lore);
    }

    public Integer getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public boolean hasLocalizedName() {
        return localizedName != null;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = new ArrayList<>(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
