package com.gartalor.lite.customview.baseadapter;

/**
 * One row of a list with rows of different kinds: the row's layout and how it fills it.
 */
public interface BaseAdapterItem {

    int getLayoutId();

    void bind(BaseViewHolder holder);
}
