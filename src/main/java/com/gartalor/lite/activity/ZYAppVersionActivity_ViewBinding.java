// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYAppVersionActivity_ViewBinding implements Unbinder {
  private ZYAppVersionActivity target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View view7f090a11;

  @UiThread
  public ZYAppVersionActivity_ViewBinding(ZYAppVersionActivity target) {
    // Binds against the decor view, so the ids must be in the layout BaseActivity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYAppVersionActivity_ViewBinding(final ZYAppVersionActivity target, View source) {
    this.target = target;

    View view;
    // Both text fields are required; a missing view or one that is not a TextView throws, naming
    // the field.
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version_current, "field 'tvCurrentVersion'", TextView.class);
    target.tvVersionState = Utils.findRequiredViewAsType(source, R.id.tv_app_version_state, "field 'tvVersionState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_app_version_back, "method 'onBack'");
    view7f090a11 = view;
    // Only the back icon has a listener here, and it calls onBack; the debouncing listener drops
    // rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYAppVersionActivity target = this.target;
    // A second unbind throws, since target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so it no longer refers to the views after unbind.
    target.tvCurrentVersion = null;
    target.tvVersionState = null;

    view7f090a11.setOnClickListener(null);
    view7f090a11 = null;
  }
}
