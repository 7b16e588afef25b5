// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYUpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind throws.
   */
  private ZYUpdatePasswordActivity target;

  /**
   * The back icon, kept so unbind can detach its listener.
   */
  private View view7f090c0e;

  /**
   * The commit button, kept for the same reason.
   */
  private View view7f090c0f;

  @UiThread
  public ZYUpdatePasswordActivity_ViewBinding(ZYUpdatePasswordActivity target) {
    // Binds against the window's decor view, so every bound id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYUpdatePasswordActivity_ViewBinding(final ZYUpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has another type. The string names the field in
    // that error.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_update_password_mobile, "field 'tvMobile'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_update_password_old, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_update_password_new, "field 'etNewPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_update_password_confirm, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_update_password_back, "method 'onViewClicked'");
    view7f090c0e = view;
    // Both views call onViewClicked with the clicked view, and that method tells them apart by id.
    // The debouncing listener drops repeated rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_password_commit, "method 'onViewClicked'");
    view7f090c0f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYUpdatePasswordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views are no longer reachable through it.
    target.tvMobile = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;

    // Detaches both listeners so the views no longer call back into the activity.
    view7f090c0e.setOnClickListener(null);
    view7f090c0e = null;
    view7f090c0f.setOnClickListener(null);
    view7f090c0f = null;
  }
}
