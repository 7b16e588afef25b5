/*
 * Binds ZYTiKuPaperAvtivity to its layout. It stores the required views in the activity's fields
 * and attaches debounced listeners to five clickable views, all routed to the activity's onClick,
 * then undoes both in unbind. Three views are both fields and click targets, so a single lookup
 * serves both roles and the view is also kept here for unbinding. course_back and
 * download_selectAll are used only for clicks.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;

public class ZYTiKuPaperAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuPaperAvtivity target;

  /**
   * Held only so unbind can detach the listeners; three of them refer to the same views as the
   * activity's fields.
   */
  private View courseDownView;

  private View downloadCanelView;

  private View downloadView;

  private View courseBackView;

  private View downloadSelectAllView;

  @UiThread
  public ZYTiKuPaperAvtivity_ViewBinding(ZYTiKuPaperAvtivity target) {
    // Resolves views from the decor view, so the IDs must be in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuPaperAvtivity_ViewBinding(final ZYTiKuPaperAvtivity target, View source) {
    this.target = target;

    View view;
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_vp, "field 'courseVp'", ViewPager.class);
    target.selectDownLayout = Utils.findRequiredViewAsType(source, R.id.download_select_down_layout, "field 'selectDownLayout'", LinearLayout.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    target.selectAllImg = Utils.findRequiredViewAsType(source, R.id.course_down_img, "field 'selectAllImg'", ImageView.class);
    // findRequiredView fails if the ID is missing, with a message naming both the field and the
    // method. castView then checks the type on its own, so a wrong class fails naming only the
    // field.
    view = Utils.findRequiredView(source, R.id.course_down_view, "field 'course_down_view' and method 'onClick'");
    target.course_down_view = Utils.castView(view, R.id.course_down_view, "field 'course_down_view'", TextView.class);
    courseDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_canel, "field 'download_canel' and method 'onClick'");
    target.download_canel = Utils.castView(view, R.id.download_canel, "field 'download_canel'", TextView.class);
    downloadCanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_view, "field 'mTvDown' and method 'onClick'");
    target.mTvDown = Utils.castView(view, R.id.download_view, "field 'mTvDown'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_back, "method 'onClick'");
    courseBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    downloadSelectAllView = view;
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
    ZYTiKuPaperAvtivity target = this.target;
    // A second unbind throws instead of running on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseTab = null;
    target.courseVp = null;
    target.selectDownLayout = null;
    target.selectAllText = null;
    target.selectAllImg = null;
    target.course_down_view = null;
    target.download_canel = null;
    target.mTvDown = null;

    // Detaching each listener drops the captured activity reference that the view would otherwise
    // keep for as long as it lives.
    courseDownView.setOnClickListener(null);
    courseDownView = null;
    downloadCanelView.setOnClickListener(null);
    downloadCanelView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    courseBackView.setOnClickListener(null);
    courseBackView = null;
    downloadSelectAllView.setOnClickListener(null);
    downloadSelectAllView = null;
  }
}
