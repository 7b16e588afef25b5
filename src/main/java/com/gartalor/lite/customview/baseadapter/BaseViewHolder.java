/*
 * Row holder that caches each child view by id after the first findViewById, so repeated lookups
 * in bind skip walking the view tree.
 */
package com.gartalor.lite.customview.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a BaseAdapterItem row: finds the row's views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // result is assigned, not here.
        return (T) view;
    }

    public TextView findText(int viewId) {
        return findView(viewId);
    }

    public ImageView findImageView(int viewId) {
        return findView(viewId);
    }
}
