package com.gartalor.lite.customview.snaphelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Card sizes for a paged horizontal list: each card is as wide as the list less the side cards
 * and padding, so the neighbours show at both edges. The adapter calls onCreateViewHolder and
 * onBindViewHolder for each card.
 */
public class ScaleSnapHelper {

    private int pagePadding;
    private int sideCardWidth;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setSideCardWidth(int sideCardWidth) {
        this.sideCardWidth = sideCardWidth;
    }

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = parent.getWidth() - 2 * (pagePadding + sideCardWidth);
        itemView.setLayoutParams(lp);
    }

    /**
     * The first card gets extra room on its left, the last on its right, so both can be
     * centred.
     */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int edge = pagePadding + sideCardWidth;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? edge : pagePadding;
        lp.rightMargin = position == itemCount - 1 ? edge : pagePadding;
        itemView.setLayoutParams(lp);
    }
}
