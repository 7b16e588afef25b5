// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds 17 view fields of ZYLoginActivity and sets listeners on 8 clickable views. Every listener
 * calls the same onClick(View), so the activity must tell the clicks apart by the view it
 * receives.
 */
public class ZYLoginActivity_ViewBinding implements Unbinder {
  private ZYLoginActivity target;

  /**
   * These eight View fields are the click targets only; they are kept so unbind can detach each
   * listener.
   */
  private View view7f090b2d;

  private View view7f090b2e;

  private View view7f090b3b;

  private View view7f090b3c;

  private View view7f090b3d;

  private View view7f090b3f;

  private View view7f090b40;

  private View view7f090b41;

  @UiThread
  public ZYLoginActivity_ViewBinding(ZYLoginActivity target) {
    // The root is the window's decor view, so the layout must be inflated before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYLoginActivity_ViewBinding(final ZYLoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.register_send_yanzhenma_but, "field 'send_yanzhengma_but' and method 'onClick'");
    target.send_yanzhengma_but = Utils.castView(view, R.id.register_send_yanzhenma_but, "field 'send_yanzhengma_but'", TextView.class);
    view7f090b2d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as above: a TextView field that also forwards clicks to onClick.
    view = Utils.findRequiredView(source, R.id.regist_argin_send, "field 'send_argin_msg' and method 'onClick'");
    target.send_argin_msg = Utils.castView(view, R.id.regist_argin_send, "field 'send_argin_msg'", TextView.class);
    view7f090b2e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields, with no listener; a missing id or a wrong type
    // makes the constructor throw.
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'userNameText'", EditText.class);
    target.passWordText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passWordText'", EditText.class);
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.register_input_yanzhenma, "field 'yanzhenmaEditText'", EditText.class);
    target.clearUserName = Utils.findRequiredViewAsType(source, R.id.img_login_clear_userName, "field 'clearUserName'", ImageView.class);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.img_login_clear_password, "field 'clearPassword'", ImageView.class);
    target.seePassword = Utils.findRequiredViewAsType(source, R.id.img_login_see_password, "field 'seePassword'", ImageView.class);
    // checkBox is bound as an ImageView, so the activity can use only the ImageView API on it.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", ImageView.class);
    target.zhao_password = Utils.findRequiredViewAsType(source, R.id.zhaohui_password, "field 'zhao_password'", TextView.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.input_password_layout, "field 'passwordLayout'", RelativeLayout.class);
    target.yanzhengmaLayout = Utils.findRequiredViewAsType(source, R.id.yanzhengma_layout, "field 'yanzhengmaLayout'", RelativeLayout.class);
    target.tvGanxingqu = Utils.findRequiredViewAsType(source, R.id.tv_ganxingqu, "field 'tvGanxingqu'", TextView.class);
    // rlKecheng must be an androidx CardView in the layout, or the lookup fails.
    target.rlKecheng = Utils.findRequiredViewAsType(source, R.id.rl_kecheng, "field 'rlKecheng'", CardView.class);
    // The three login-mode views are both fields and click targets, like the verification-code
    // buttons above.
    view = Utils.findRequiredView(source, R.id.login_weixin, "field 'weixinLogin' and method 'onClick'");
    target.weixinLogin = Utils.castView(view, R.id.login_weixin, "field 'weixinLogin'", TextView.class);
    view7f090b3b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'passwordLogin' and method 'onClick'");
    target.passwordLogin = Utils.castView(view, R.id.btn_password_login, "field 'passwordLogin'", TextView.class);
    view7f090b3c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verificationcode_login, "field 'verificationcodeLogin' and method 'onClick'");
    target.verificationcodeLogin = Utils.castView(view, R.id.btn_verificationcode_login, "field 'verificationcodeLogin'", TextView.class);
    view7f090b3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_button, register_button and exit_loginpage_button get a listener but no field; the
    // activity sees them only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    view7f090b3f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onClick'");
    view7f090b40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_loginpage_button, "method 'onClick'");
    view7f090b41 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLoginActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.send_yanzhengma_but = null;
    target.send_argin_msg = null;
    target.userNameText = null;
    target.passWordText = null;
    target.yanzhenmaEditText = null;
    target.clearUserName = null;
    target.clearPassword = null;
    target.seePassword = null;
    target.checkBox = null;
    target.zhao_password = null;
    target.passwordLayout = null;
    target.yanzhengmaLayout = null;
    target.tvGanxingqu = null;
    target.rlKecheng = null;
    target.weixinLogin = null;
    target.passwordLogin = null;
    target.verificationcodeLogin = null;

    // Detaches all eight listeners; for the three listener-only views these fields are the only
    // references the binding holds.
    view7f090b2d.setOnClickListener(null);
    view7f090b2d = null;
    view7f090b2e.setOnClickListener(null);
    view7f090b2e = null;
    view7f090b3b.setOnClickListener(null);
    view7f090b3b = null;
    view7f090b3c.setOnClickListener(null);
    view7f090b3c = null;
    view7f090b3d.setOnClickListener(null);
    view7f090b3d = null;
    view7f090b3f.setOnClickListener(null);
    view7f090b3f = null;
    view7f090b40.setOnClickListener(null);
    view7f090b40 = null;
    view7f090b41.setOnClickListener(null);
    view7f090b41 = null;
  }
}
