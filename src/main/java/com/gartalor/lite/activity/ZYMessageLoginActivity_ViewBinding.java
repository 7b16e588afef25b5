/*
 * Binds the message-login activity's view fields to views found by id under a root view. Clicks on
 * eight of those views are routed to the activity's single onClick through debouncing listeners.
 * unbind nulls the activity's view fields and detaches every listener, and it can run only once
 * per binding.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYMessageLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null in unbind, which marks the
     * binding as released.
     */
    private ZYMessageLoginActivity target;

    /**
     * References to the eight clickable views, kept so that unbind can remove their listeners.
     */
    private View clearUserNameView;
    private View getYanZhenMaClickView;
    private View getYanZhenMaAgainClickView;
    private View checkBoxView;
    private View likeLayoutView;
    private View backView;
    private View loginButtonView;
    private View noCodeButtonView;

    @UiThread
    public ZYMessageLoginActivity_ViewBinding(ZYMessageLoginActivity target) {
        // Uses the window's decor view as the root, so it has to run after setContentView for the
        // ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYMessageLoginActivity_ViewBinding(final ZYMessageLoginActivity targetActivity, View source) {
        this.target = targetActivity;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        targetActivity.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mPhoneEt'", EditText.class);
        targetActivity.mYanzhengmaEt = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mYanzhengmaEt'", EditText.class);
        View clearNameView = Utils.findRequiredView(source, R.id.img_login_clear_userName, "field 'clearUserName' and method 'onClick'");
        targetActivity.clearUserName = clearNameView;
        this.clearUserNameView = clearNameView;
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // been handled, so a quick double tap calls onClick once.
        clearNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View getYanzhenView = Utils.findRequiredView(source, R.id.button_get_yanzhengma, "field 'getYanZhenMaView' and method 'onClick'");
        // castView checks that the found view is a TextView before assigning it, while the untyped
        // view is kept for removing the listener later.
        targetActivity.getYanZhenMaView = Utils.castView(getYanzhenView, R.id.button_get_yanzhengma, "field 'getYanZhenMaView'", TextView.class);
        this.getYanZhenMaClickView = getYanzhenView;
        getYanzhenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View getYanzhenAgainView = Utils.findRequiredView(source, R.id.button_get_yanzhengma_again, "field 'getYanZhenMaAgainView' and method 'onClick'");
        targetActivity.getYanZhenMaAgainView = Utils.castView(getYanzhenAgainView, R.id.button_get_yanzhengma_again, "field 'getYanZhenMaAgainView'", TextView.class);
        this.getYanZhenMaAgainClickView = getYanzhenAgainView;
        getYanzhenAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View checkBoxRef = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onClick'");
        targetActivity.checkBox = Utils.castView(checkBoxRef, R.id.checkBox, "field 'checkBox'", ImageView.class);
        this.checkBoxView = checkBoxRef;
        checkBoxRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View likeLayoutRef = Utils.findRequiredView(source, R.id.like_layout, "field 'likeLayout' and method 'onClick'");
        targetActivity.likeLayout = Utils.castView(likeLayoutRef, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
        this.likeLayoutView = likeLayoutRef;
        likeLayoutRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        // These two text views only display values and get no click listener.
        targetActivity.tvLike = Utils.findRequiredViewAsType(source, R.id.login_like_tv, "field 'tvLike'", TextView.class);
        targetActivity.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", TextView.class);

        // The back, login and no-code buttons are bound for clicks only and have no field in the
        // activity.
        View backRef = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = backRef;
        backRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View loginRef = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
        loginButtonView = loginRef;
        loginRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
        View noCodeRef = Utils.findRequiredView(source, R.id.login_no_yanzhengma_btn, "method 'onClick'");
        noCodeButtonView = noCodeRef;
        noCodeRef.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                targetActivity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYMessageLoginActivity target = this.target;
        // A second call throws, so each binding must be unbound exactly once. The activity does
        // this from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity after it is destroyed.
        target.mPhoneEt = null;
        target.mYanzhengmaEt = null;
        target.clearUserName = null;
        target.getYanZhenMaView = null;
        target.getYanZhenMaAgainView = null;
        target.checkBox = null;
        target.likeLayout = null;
        target.tvLike = null;
        target.likeView = null;

        // Removing the listeners also drops their references back to the activity.
        clearUserNameView.setOnClickListener(null);
        clearUserNameView = null;
        getYanZhenMaClickView.setOnClickListener(null);
        getYanZhenMaClickView = null;
        getYanZhenMaAgainClickView.setOnClickListener(null);
        getYanZhenMaAgainClickView = null;
        checkBoxView.setOnClickListener(null);
        checkBoxView = null;
        likeLayoutView.setOnClickListener(null);
        likeLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        noCodeButtonView.setOnClickListener(null);
        noCodeButtonView = null;
    }
}
