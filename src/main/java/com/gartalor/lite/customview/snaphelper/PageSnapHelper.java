package com.gartalor.lite.customview.snaphelper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a horizontal list one card at a time, like pages: the next card peeks in at the side,
 * cards are spaced by the page margin, and the list starts at the first item position.
 */
public class PageSnapHelper extends PagerSnapHelper {

    private int pagePadding;
    private int pageMargin;
    private int firstItemPosition;

    public void setPagePadding(int pagePadding) {
        this.pagePadding = pagePadding;
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    public void setFirstItemPosition(int position) {
        this.firstItemPosition = position;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = pageMargin / 2 + pagePadding;
                outRect.right = pageMargin / 2 + pagePadding;
            }
        });
        recyclerView.scrollToPosition(firstItemPosition);
    }
}
