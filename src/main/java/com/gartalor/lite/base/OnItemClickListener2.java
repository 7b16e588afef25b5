/*
 * Callback for a click on an item, given its data and position.
 */
package com.gartalor.lite.base;

public interface OnItemClickListener2 {
    void onItemClick(Object data, int pos);
}
