package com.gartalor.lite.menu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the context menu shows: its item titles, and the height of one item in pixels.
 */
public class MenuParams implements Serializable {

    private List<String> items = new ArrayList<>();
    private int itemHeight;

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }
}
