/*
 * Fills fourteen view fields of the exam-record activity from its layout, and unbind sets the same
 * fourteen fields back to null. No listeners are attached, so unbinding only clears fields. Each
 * lookup fails if its id is missing or has a different view type, so the layout must contain all
 * fourteen ids.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.utils.TimeView;

public class ZYTiKuKaoShiRecordAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiRecordAvtivity activity;

  @UiThread
  public ZYTiKuKaoShiRecordAvtivity_ViewBinding(ZYTiKuKaoShiRecordAvtivity avtivity) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this runs.
    this(avtivity, avtivity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiRecordAvtivity_ViewBinding(ZYTiKuKaoShiRecordAvtivity avtivity, View source) {
    this.activity = avtivity;
    avtivity.paperNameText = Utils.findRequiredViewAsType(source, R.id.kaoshi_paper_name, "field 'paperNameText'", TextView.class);
    avtivity.kaoshiCountText = Utils.findRequiredViewAsType(source, R.id.kaoshi_count, "field 'kaoshiCountText'", TextView.class);
    avtivity.kaoshiNumText = Utils.findRequiredViewAsType(source, R.id.kaoshi_num, "field 'kaoshiNumText'", TextView.class);
    avtivity.kaoshiViewPage = Utils.findRequiredViewAsType(source, R.id.kaoshi_viewpage, "field 'kaoshiViewPage'", ViewPager.class);
    avtivity.kaoshiLayout = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_count, "field 'kaoshiLayout'", RelativeLayout.class);
    avtivity.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    avtivity.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    avtivity.imgDatika = Utils.findRequiredViewAsType(source, R.id.img_datika, "field 'imgDatika'", ImageView.class);
    avtivity.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    avtivity.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    avtivity.kaoshiTImeText = Utils.findRequiredViewAsType(source, R.id.kaoshi_time, "field 'kaoshiTImeText'", TimeView.class);
    // The view is checked against the androidx Toolbar class, so the view behind this id must be
    // that type.
    avtivity.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_topbar2, "field 'toolbar'", Toolbar.class);
    avtivity.tvSlideTips = Utils.findRequiredViewAsType(source, R.id.tvSlideTips, "field 'tvSlideTips'", TextView.class);
    avtivity.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiRecordAvtivity activity = this.activity;
    // Guards against a second unbind, which would otherwise null fields a second time with nothing
    // left to release.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the binder's own reference before the fields is what makes a repeated unbind reach
    // the guard above.
    this.activity = null;
    activity.paperNameText = null;
    activity.kaoshiCountText = null;
    activity.kaoshiNumText = null;
    activity.kaoshiViewPage = null;
    activity.kaoshiLayout = null;
    activity.delete_tv = null;
    activity.imgMenu = null;
    activity.imgDatika = null;
    activity.title2 = null;
    activity.imgBack = null;
    activity.kaoshiTImeText = null;
    activity.toolbar = null;
    activity.tvSlideTips = null;
    activity.imgCollect = null;
  }
}
