/*
 * Binds SelectInterestedFragment's rvSelect from the root view and clears it again in unbind.
 */
package com.gartalor.lite.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class SelectInterestedFragment_ViewBinding implements Unbinder {
    private SelectInterestedFragment target;

    @UiThread
    public SelectInterestedFragment_ViewBinding(SelectInterestedFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if rvSelect is missing from the layout or is not a
        // RecyclerView.
        target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectInterestedFragment target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSelect = null;

    }
}
