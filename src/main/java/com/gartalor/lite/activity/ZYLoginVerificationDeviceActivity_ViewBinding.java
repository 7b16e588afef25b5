/*
 * Binds the device list RecyclerView and the back icon of ZYLoginVerificationDeviceActivity. A
 * debouncing listener calls onViewClicked, and unbind clears the field and the listener; it can
 * succeed only once.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYLoginVerificationDeviceActivity_ViewBinding implements Unbinder {
    private ZYLoginVerificationDeviceActivity target;

    @UiThread
    public ZYLoginVerificationDeviceActivity_ViewBinding(ZYLoginVerificationDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYLoginVerificationDeviceActivity_ViewBinding(ZYLoginVerificationDeviceActivity target, View source) {
        this.target = target;

        target.recyLvDeviceList = Utils.findRequiredViewAsType(source, R.id.recy_lv_device_list, "field 'recyLvDeviceList'", RecyclerView.class);
        // The back icon has no field, so it is kept here so that its listener can be removed
        // later.
        viewBinding1 = Utils.findRequiredView(source, R.id.iv_lv_device_back, "method 'onViewClicked'");
        viewBinding1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYLoginVerificationDeviceActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyLvDeviceList = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        viewBinding1.setOnClickListener(null);
        viewBinding1 = null;
    }

    private View viewBinding1;
}
