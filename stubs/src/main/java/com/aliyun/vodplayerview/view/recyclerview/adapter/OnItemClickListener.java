package com.aliyun.vodplayerview.view.recyclerview.adapter;

/**
 * Stand-in for the Aliyun player view module's OnItemClickListener: the tapped item and its row.
 */
public interface OnItemClickListener {
    void onItemClick(Object item, int position);
}
