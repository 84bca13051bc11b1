package com.cyvalia.coopmaps.coopmaps.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Pages are counted from 1, and a page is valid when it holds at least one item.
 */
public class PageUtil {

    public static int getLastPageNumber(int count, int perPage) {
        return (count + perPage - 1) / perPage;
    }

    public static boolean isPageValid(List<ItemStack> items, int page, int perPage) {
        return page > 0 && (page - 1) * perPage < items.size();
    }

    public static List<ItemStack> getPageItems(List<ItemStack> items, int page, int perPage) {
        if(!isPageValid(items, page, perPage)) {
            return new ArrayList<>();
        }
        return items.subList((page - 1) * perPage, Math.min(page * perPage, items.size()));
    }
}
