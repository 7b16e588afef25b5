/*
 * Connects ZYTiKuErrorDetailAvtivity's tab bar, pager, title and delete button to its fields. It
 * sends clicks on the delete and back views to onClick(View), where the view id decides the
 * action. unbind clears the fields and removes both listeners, so it must run only once. The
 * one-argument constructor searches the activity's decor view.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYTiKuErrorDetailAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuErrorDetailAvtivity target;

  /**
   * The delete and back views are stored so that unbind can detach their listeners.
   */
  private View deleteView;

  private View backView;

  @UiThread
  public ZYTiKuErrorDetailAvtivity_ViewBinding(ZYTiKuErrorDetailAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuErrorDetailAvtivity_ViewBinding(final ZYTiKuErrorDetailAvtivity target,
      View source) {
    this.target = target;

    View view;
    target.errorTab = Utils.findRequiredViewAsType(source, R.id.error_type_tab, "field 'errorTab'", SlidingTabLayout.class);
    target.errorViewPager = Utils.findRequiredViewAsType(source, R.id.tiku_error_viewpager, "field 'errorViewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.error_detail_title, "field 'title'", TextView.class);
    // A single lookup serves both the deleteTv field and the click binding. The description names
    // both in any error.
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onClick'");
    // castView throws if the view with this id is not a TextView.
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteView = view;
    // This listener calls onClick with the clicked view. Anything that later sets a new listener
    // on this view replaces it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_detail_list_back, "method 'onClick'");
    backView = view;
    // The back view has no field; only its click is bound, and onClick matches it by id.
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
    ZYTiKuErrorDetailAvtivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorTab = null;
    target.errorViewPager = null;
    target.title = null;
    target.deleteTv = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
