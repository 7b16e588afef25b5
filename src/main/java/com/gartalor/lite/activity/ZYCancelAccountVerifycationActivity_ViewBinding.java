/*
 * Connects the fields of the cancel-account verification activity to views in its layout and
 * routes five clickable views to its onViewClicked. The one-argument constructor searches from the
 * window's decor view, so it must run after setContentView. The two-argument constructor looks up
 * each required view, casts it to the field's type and attaches a debouncing click listener.
 * unbind reverses all of this: it clears every bound field and detaches every listener, and it can
 * succeed only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYCancelAccountVerifycationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also serves as the flag that bindings were already cleared.
   */
  private ZYCancelAccountVerifycationActivity target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners; the back and
   * verify-fail views have no field in the activity.
   */
  private View viewBack;

  private View viewVerify;

  private View viewVerifyButton;

  private View viewVerifyFail;

  private View viewPhoneCall;

  @UiThread
  public ZYCancelAccountVerifycationActivity_ViewBinding(ZYCancelAccountVerifycationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCancelAccountVerifycationActivity_ViewBinding(final ZYCancelAccountVerifycationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has another type, and the message
    // names the field.
    target.editLvPhone = Utils.findRequiredViewAsType(source, R.id.edit_lv_phone, "field 'editLvPhone'", EditText.class);
    target.editLvCode = Utils.findRequiredViewAsType(source, R.id.edit_lv_verify_code, "field 'editLvCode'", EditText.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_lv_verify, "field 'tvLvVerify' and method 'onViewClicked'");
    target.tvLvVerify = Utils.castView(view, R.id.tv_lv_verify, "field 'tvLvVerify'", TextView.class);
    viewVerify = view;
    // The debouncing listener swallows a second click that comes in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lv_phone_call, "field 'tvLvLCall' and method 'onViewClicked'");
    target.tvLvLCall = Utils.castView(view, R.id.tv_lv_phone_call, "field 'tvLvLCall'", TextView.class);
    viewPhoneCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_lv_phone, "field 'tvPhone'", TextView.class);
    target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_lv_verify_code, "field 'tvVerifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_lv_button, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.login_lv_button, "field 'btnVerify'", Button.class);
    viewVerifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_lv_top, "field 'tvTopTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lv_verify_fail, "method 'onViewClicked'");
    viewVerifyFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCancelAccountVerifycationActivity target = this.target;
    // A second unbind throws here instead of clearing fields on an activity it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editLvPhone = null;
    target.editLvCode = null;
    target.tvLvVerify = null;
    target.tvLvLCall = null;
    target.tvTitle = null;
    target.tvPhone = null;
    target.tvVerifyCode = null;
    target.btnVerify = null;
    target.tvTopTip = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that
    // reference the activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewPhoneCall.setOnClickListener(null);
    viewPhoneCall = null;
    viewVerifyButton.setOnClickListener(null);
    viewVerifyButton = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerifyFail.setOnClickListener(null);
    viewVerifyFail = null;
  }
}
