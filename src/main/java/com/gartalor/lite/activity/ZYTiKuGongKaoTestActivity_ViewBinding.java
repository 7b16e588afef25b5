/*
 * Connects ZYTiKuGongKaoTestActivity's expandable list to its list field and sends back-button
 * clicks to onClick(View). unbind clears both, and only one call is allowed. The one-argument
 * constructor searches the activity's decor view.
 */
package com.gartalor.lite.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MyExpandableListView;

public class ZYTiKuGongKaoTestActivity_ViewBinding implements Unbinder {
  private ZYTiKuGongKaoTestActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View backView;

  @UiThread
  public ZYTiKuGongKaoTestActivity_ViewBinding(ZYTiKuGongKaoTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuGongKaoTestActivity_ViewBinding(final ZYTiKuGongKaoTestActivity target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.test_list, "field 'list'", MyExpandableListView.class);
    // The back view has no field; onClick tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    backView = view;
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
    ZYTiKuGongKaoTestActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
