// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.mode;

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

/**
 * Assigns ZyModeReportActivity's tvTitle, tvContent and tvAction, and routes clicks on the action
 * text and the back icon to its onViewClicked. unbind reverses both steps.
 */
public class ZyModeReportActivity_ViewBinding implements Unbinder {
  private ZyModeReportActivity target;

  /**
   * Keeps the action view so its listener can be cleared in unbind.
   */
  private View view7f090b63;

  private View view7f090b64;

  @UiThread
  public ZyModeReportActivity_ViewBinding(ZyModeReportActivity target) {
    // The decor view covers the whole window, so the lookups find views anywhere in the activity's
    // layout once its content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZyModeReportActivity_ViewBinding(final ZyModeReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mode_text_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_mode_text_content, "field 'tvContent'", TextView.class);
    // The action view is looked up once and used for both the field and the click listener;
    // castView throws IllegalStateException if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_mode_text_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, R.id.tv_mode_text_action, "field 'tvAction'", TextView.class);
    view7f090b63 = view;
    // The debounced clicks end in onViewClicked, which sends every id other than iv_mode_text_back
    // to the rank screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so only the listener and the stored reference
    // keep it.
    view = Utils.findRequiredView(source, R.id.iv_mode_text_back, "method 'onViewClicked'");
    view7f090b64 = view;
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
    ZyModeReportActivity target = this.target;
    // Guards against double unbinding: the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.tvTitle = null;
    target.tvContent = null;
    target.tvAction = null;

    // The anonymous listeners capture the activity, so detaching them here releases it.
    view7f090b63.setOnClickListener(null);
    view7f090b63 = null;
    view7f090b64.setOnClickListener(null);
    view7f090b64 = null;
  }
}
