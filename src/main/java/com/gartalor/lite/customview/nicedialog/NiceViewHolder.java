/*
 * Wraps one inflated dialog view and caches each child looked up by id in a SparseArray, so
 * repeated setters on the same id search the view tree once. Every setter goes through getView.
 */
package com.gartalor.lite.customview.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the views of a NiceDialog's layout, looked up by id once, with short setters that act on
 * a child view by id.
 */
public class NiceViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private NiceViewHolder(View view) {
        convertView = view;
    }

    public static NiceViewHolder create(View view) {
        return new NiceViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A miss falls through to findViewById, and the result is stored whatever it is. That
        // includes a cached null for an id absent from the layout, which is searched again next
        // time.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides. A wrong type fails with
        // ClassCastException where the result is assigned, for example setText on an id that names
        // an ImageView.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setText(int viewId, int textId) {
        TextView textView = getView(viewId);
        textView.setText(textId);
    }

    public void setTextColor(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setGone(int viewId) {
        getView(viewId).setVisibility(View.GONE);
    }

    public void setVisible(int viewId) {
        getView(viewId).setVisibility(View.VISIBLE);
    }
}
