/*
 * Assigns the fragment's three layout views to its fields by id when the view is built, and sets
 * them back to null in unbind. findRequiredViewAsType fails if a view is missing or has a
 * different type. A second unbind throws, because target is cleared the first time.
 */
package com.gartalor.lite.fragment.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYModeFragment_ViewBinding implements Unbinder {
    private ZYModeFragment target;

    @UiThread
    public ZYModeFragment_ViewBinding(ZYModeFragment target, View source) {
        this.target = target;

        target.modeRv = Utils.findRequiredViewAsType(source, R.id.modeRv, "field 'modeRv'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiply, "field 'multipleStatusView'", MultipleStatusView.class);
        target.modeRefresh = Utils.findRequiredViewAsType(source, R.id.modeRefresh, "field 'modeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYModeFragment target = this.target;
        // Clearing target first turns any later unbind into an IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modeRv = null;
        target.multipleStatusView = null;
        target.modeRefresh = null;
    }
}
