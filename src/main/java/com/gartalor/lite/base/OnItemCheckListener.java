/*
 * Callback for an item at a position becoming checked or unchecked.
 */
package com.gartalor.lite.base;

public interface OnItemCheckListener {
    void onItemCheck(Object data, Boolean isChecked, int pos);
}
