/*
 * Connects ZYBindPhoneActivity's annotated fields and its onClick handler to the views of its
 * layout. The constructor looks each view up by id under a root view and assigns it to the
 * activity's field. For the seven clickable ids it installs a DebouncingOnClickListener that
 * forwards to onClick, and keeps those views in its own fields. unbind undoes this and may be
 * called once: it nulls the activity's view fields and detaches every listener.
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
import com.gartalor.lite.customview.ZYCircleImageView;

/**
 * Holds the target activity until unbind, which uses a null target to detect a second call.
 */
public class ZYBindPhoneActivity_ViewBinding implements Unbinder {
  private ZYBindPhoneActivity target;

  /**
   * Click targets are kept only so unbind can remove their listeners; back, step-one confirm and
   * no-code have no field on the activity.
   */
  private View getCodeView;

  private View noCodeView;

  private View clearView;

  private View stepOneConfirmView;

  private View timerView;

  private View commitView;

  private View backView;

  @UiThread
  public ZYBindPhoneActivity_ViewBinding(ZYBindPhoneActivity target) {
    // Uses the activity's window decor view as the root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYBindPhoneActivity_ViewBinding(final ZYBindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is missing or the view has another
    // type; the text names the field or method for that error message.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phonenumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but' and method 'onClick'");
    target.send_yanzhengma_but = Utils.castView(view, R.id.btn_get_yanzhengma, "field 'send_yanzhengma_but'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the main thread re-enables
    // it, then passes the view to target.onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.find_password_yanzhengma, "field 'yanzhenmaEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.step_two_confirm_btn, "field 'commitBut' and method 'onClick'");
    target.commitBut = Utils.castView(view, R.id.step_two_confirm_btn, "field 'commitBut'", Button.class);
    commitView = view;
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
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.stepOneLayout = Utils.findRequiredView(source, R.id.step_one_layout, "field 'stepOneLayout'");
    target.stepTwoLayout = Utils.findRequiredView(source, R.id.step_two_layout, "field 'stepTwoLayout'");
    target.UserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'UserName'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.personal_head_img, "field 'headImg'", ZYCircleImageView.class);
    // Bound only for clicks, since the activity keeps no field for this view.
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
    noCodeView = view;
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
    ZYBindPhoneActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references, so the activity no longer holds the layout's views
    // after unbind.
    target.phoneNumber = null;
    target.send_yanzhengma_but = null;
    target.yanzhenmaEditText = null;
    target.commitBut = null;
    target.send_argin_msg = null;
    target.clearUserName = null;
    target.stepOneLayout = null;
    target.stepTwoLayout = null;
    target.UserName = null;
    target.headImg = null;

    // Removes each listener, since each one refers to the target and would otherwise keep calling
    // onClick.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    stepOneConfirmView.setOnClickListener(null);
    stepOneConfirmView = null;
    noCodeView.setOnClickListener(null);
    noCodeView = null;
  }
}
