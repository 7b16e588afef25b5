package com.gartalor.lite.customview.recyclerview.adapter;

/**
 * Reports a click on a list item with the item's data and its position.
 */
public interface OnItemClickListener2<T> {
    void onItemClick(T item, int position);
}
