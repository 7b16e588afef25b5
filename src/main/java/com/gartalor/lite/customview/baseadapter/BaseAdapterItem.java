package com.gartalor.lite.customview.baseadapter;

/**
 * One row of a list with rows of different kinds: the row's kind, its layout and how it fills
 * it.
 */
public interface BaseAdapterItem {

    int getViewType();

    int getLayoutId();

    void bind(BaseViewHolder holder);
}
