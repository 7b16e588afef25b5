// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds no fields; it only forwards clicks on the back view to the activity's onClick(View).
 */
public class ZYMyBanZhuRenActivity_ViewBinding implements Unbinder {
  private ZYMyBanZhuRenActivity target;

  /**
   * The only view held, kept so unbind can remove its listener.
   */
  private View view7f090b70;

  @UiThread
  public ZYMyBanZhuRenActivity_ViewBinding(ZYMyBanZhuRenActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMyBanZhuRenActivity_ViewBinding(final ZYMyBanZhuRenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_banzhuren_back, "method 'onClick'");
    view7f090b70 = view;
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
    // Checks and clears the target field directly; there are no view fields to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the view's reference to the activity.
    view7f090b70.setOnClickListener(null);
    view7f090b70 = null;
  }
}
