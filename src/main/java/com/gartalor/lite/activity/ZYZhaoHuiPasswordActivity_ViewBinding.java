/*
 * Connects the password-reset activity's fields to its layout views and routes taps on nine views
 * to its onClick. The constructor looks up each view by id, casts it into the matching target
 * field and attaches a debouncing listener; three views (back, step-one confirm and the no-code
 * help) get only a listener. Every view that receives a listener is also kept in a field here so
 * that unbind can detach it. unbind clears the eleven target fields and the nine listeners, and a
 * second call throws.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYZhaoHuiPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private ZYZhaoHuiPasswordActivity target;

  /**
   * Views kept only so that unbind can remove their click listeners.
   */
  private View getYanzhengmaView;

  private View commitView;

  private View seePasswordView;

  private View timerView;

  private View clearUserNameView;

  private View clearPasswordView;

  private View backView;

  private View stepOneConfirmView;

  private View noYanzhengmaView;

  @UiThread
  public ZYZhaoHuiPasswordActivity_ViewBinding(ZYZhaoHuiPasswordActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content of
    // the activity; the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZhaoHuiPasswordActivity_ViewBinding(final ZYZhaoHuiPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not of the requested type, so a layout mismatch fails at bind time instead of
    // at first use.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but' and method 'onClick'");
    target.send_yanzhengma_but = Utils.castView(view, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but'", TextView.class);
    getYanzhengmaView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // quick double tap reaches onClick once; all taps land in the single switch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.find_password_yanzhengma, "field 'yanzhenmaEditText'", EditText.class);
    target.newMiMaEditText = Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'newMiMaEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.step_two_confirm_btn, "field 'commitBut' and method 'onClick'");
    target.commitBut = Utils.castView(view, R.id.step_two_confirm_btn, "field 'commitBut'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_see_password, "field 'seePasswordBut' and method 'onClick'");
    target.seePasswordBut = Utils.castView(view, R.id.img_login_see_password, "field 'seePasswordBut'", ImageView.class);
    seePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer_view, "field 'send_argin_msg' and method 'onClick'");
    target.send_argin_msg = Utils.castView(view, R.id.timer_view, "field 'send_argin_msg'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_phonenumber, "field 'clearUserName' and method 'onClick'");
    target.clearUserName = Utils.castView(view, R.id.img_clear_phonenumber, "field 'clearUserName'", ImageView.class);
    clearUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_clear_password, "field 'clearPassword' and method 'onClick'");
    target.clearPassword = Utils.castView(view, R.id.img_login_clear_password, "field 'clearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two step layouts are bound for the activity but get no listener.
    target.stepOneLayout = Utils.findRequiredView(source, R.id.step_one_layout, "field 'stepOneLayout'");
    target.stepTwoLayout = Utils.findRequiredView(source, R.id.step_two_layout, "field 'stepTwoLayout'");
    // No field backs these three views; they are looked up only to route taps, so their listeners
    // are detached through the views kept here.
    view = Utils.findRequiredView(source, R.id.update_password_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.step_one_confirm_btn, "method 'onClick'");
    stepOneConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_no_yanzhengma_btn, "method 'onClick'");
    noYanzhengmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind finds null and throws instead of
    // nulling the fields twice.
    ZYZhaoHuiPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be released; activity code that reads them
    // afterwards must handle null, as updateClearButton does.
    target.phoneNumber = null;
    target.send_yanzhengma_but = null;
    target.yanzhenmaEditText = null;
    target.newMiMaEditText = null;
    target.commitBut = null;
    target.seePasswordBut = null;
    target.send_argin_msg = null;
    target.clearUserName = null;
    target.clearPassword = null;
    target.stepOneLayout = null;
    target.stepTwoLayout = null;

    // Each listener holds the target, so it is removed before the view reference is dropped.
    getYanzhengmaView.setOnClickListener(null);
    getYanzhengmaView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    seePasswordView.setOnClickListener(null);
    seePasswordView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    clearUserNameView.setOnClickListener(null);
    clearUserNameView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    stepOneConfirmView.setOnClickListener(null);
    stepOneConfirmView = null;
    noYanzhengmaView.setOnClickListener(null);
    noYanzhengmaView = null;
  }
}
