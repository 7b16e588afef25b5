/*
 * Binds the views of ZYLoginVerificationActivity and sends their clicks to it. The constructor
 * finds the four view fields and puts a debouncing click listener on five views, each of which
 * calls onViewClicked. unbind clears the fields and removes the listeners, and it can succeed only
 * once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

/**
 * Keeps target only until unbind. A null target marks the binding as already cleared.
 */
public class ZYLoginVerificationActivity_ViewBinding implements Unbinder {
    private ZYLoginVerificationActivity target;

    @UiThread
    public ZYLoginVerificationActivity_ViewBinding(ZYLoginVerificationActivity target) {
        // Uses the window's decor view as the root, so every id in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYLoginVerificationActivity_ViewBinding(ZYLoginVerificationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has the
        // wrong type, so a layout mismatch fails at bind time rather than later.
        target.editLvPhone = Utils.findRequiredViewAsType(source, R.id.edit_lv_phone, "field 'editLvPhone'", EditText.class);
        target.editLvCode = Utils.findRequiredViewAsType(source, R.id.edit_lv_verify_code, "field 'editLvCode'", EditText.class);
        View view;
        // One lookup provides both the field and the click target for this view.
        view = Utils.findRequiredView(source, R.id.tv_lv_verify, "field 'tvLvVerify' and method 'onViewClicked'");
        target.tvLvVerify = Utils.castView(view, R.id.tv_lv_verify, "field 'tvLvVerify'", TextView.class);
        // The view is kept so that unbind can remove its listener.
        viewBinding1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lv_phone_call, "field 'tvLvLCall' and method 'onViewClicked'");
        target.tvLvLCall = Utils.castView(view, R.id.tv_lv_phone_call, "field 'tvLvLCall'", TextView.class);
        viewBinding2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with a click handler but no field are kept only in viewBinding fields.
        viewBinding3 = Utils.findRequiredView(source, R.id.iv_lv_back, "method 'onViewClicked'");
        viewBinding3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBinding4 = Utils.findRequiredView(source, R.id.tv_lv_verify_fail, "method 'onViewClicked'");
        viewBinding4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewBinding5 = Utils.findRequiredView(source, R.id.login_lv_button, "method 'onViewClicked'");
        viewBinding5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYLoginVerificationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editLvPhone = null;
        target.editLvCode = null;
        target.tvLvVerify = null;
        target.tvLvLCall = null;

        // Removing each listener stops the views from keeping a reference to the activity after it
        // is destroyed.
        viewBinding1.setOnClickListener(null);
        viewBinding1 = null;
        viewBinding2.setOnClickListener(null);
        viewBinding2 = null;
        viewBinding3.setOnClickListener(null);
        viewBinding3 = null;
        viewBinding4.setOnClickListener(null);
        viewBinding4 = null;
        viewBinding5.setOnClickListener(null);
        viewBinding5 = null;
    }

    private View viewBinding1;
    private View viewBinding2;
    private View viewBinding3;
    private View viewBinding4;
    private View viewBinding5;
}
