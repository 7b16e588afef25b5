/*
 * Connects ZYTiKuDownDetailAvtivity to its layout. The constructor finds each required view under
 * the given root and casts it into the activity's field. It also wires the back, edit, select-all
 * and delete views to the activity's single onClick(View), which tells them apart by id. unbind
 * reverses this exactly once, clearing the fields and detaching the listeners; a second call
 * throws.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYTiKuDownDetailAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuDownDetailAvtivity target;

  /**
   * These views are kept here so unbind can detach their listeners; three of them have no field in
   * the activity.
   */
  private View viewDownBianji;

  private View viewTikuBack;

  private View viewDownloadDelete;

  private View viewDownloadSelectAll;

  @UiThread
  public ZYTiKuDownDetailAvtivity_ViewBinding(ZYTiKuDownDetailAvtivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuDownDetailAvtivity_ViewBinding(final ZYTiKuDownDetailAvtivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text only names the
    // field in that error.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.down_indicator = Utils.findRequiredViewAsType(source, R.id.down_type_tab, "field 'down_indicator'", SlidingTabLayout.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_type_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.selectDeleteLayout = Utils.findRequiredViewAsType(source, R.id.download_select_delete_layout, "field 'selectDeleteLayout'", LinearLayout.class);
    // downBianji is both a field and a click source, so one lookup is cast into the field and also
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.down_bianji, "field 'downBianji' and method 'onClick'");
    target.downBianji = Utils.castView(view, R.id.down_bianji, "field 'downBianji'", TextView.class);
    viewDownBianji = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a re-enable task it
    // posts to the main thread has run, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tiku_back, "method 'onClick'");
    viewTikuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_delete, "method 'onClick'");
    viewDownloadDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    viewDownloadSelectAll = view;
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
    ZYTiKuDownDetailAvtivity target = this.target;
    // Makes unbind one-shot: target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.down_indicator = null;
    target.down_ViewPager = null;
    target.selectDeleteLayout = null;
    target.downBianji = null;
    target.selectAllText = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewDownBianji.setOnClickListener(null);
    viewDownBianji = null;
    viewTikuBack.setOnClickListener(null);
    viewTikuBack = null;
    viewDownloadDelete.setOnClickListener(null);
    viewDownloadDelete = null;
    viewDownloadSelectAll.setOnClickListener(null);
    viewDownloadSelectAll = null;
  }
}
