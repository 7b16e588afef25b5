/*
 * Looks up the exam screen's seventeen views and assigns them to ZYTiKuKaoShiAvtivity's fields. It
 * attaches no click listeners, so any click handling on these views lies outside this class.
 * unbind sets all seventeen fields back to null and can run only once.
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

public class ZYTiKuKaoShiAvtivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ZYTiKuKaoShiAvtivity target;

  @UiThread
  public ZYTiKuKaoShiAvtivity_ViewBinding(ZYTiKuKaoShiAvtivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. A missing id or a view of a different type throws during
   * construction, and fields not yet assigned stay unset.
   */
  @UiThread
  public ZYTiKuKaoShiAvtivity_ViewBinding(ZYTiKuKaoShiAvtivity target, View source) {
    this.target = target;

    target.paperNameText = Utils.findRequiredViewAsType(source, R.id.kaoshi_paper_name, "field 'paperNameText'", TextView.class);
    target.kaoshiCountText = Utils.findRequiredViewAsType(source, R.id.kaoshi_count, "field 'kaoshiCountText'", TextView.class);
    target.kaoshiNumText = Utils.findRequiredViewAsType(source, R.id.kaoshi_num, "field 'kaoshiNumText'", TextView.class);
    target.kaoshiLayout = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_count, "field 'kaoshiLayout'", RelativeLayout.class);
    target.kaoshiViewPage = Utils.findRequiredViewAsType(source, R.id.kaoshi_viewpage, "field 'kaoshiViewPage'", ViewPager.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rlEmpty, "field 'rlEmpty'", RelativeLayout.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.imgDatika = Utils.findRequiredViewAsType(source, R.id.img_datika, "field 'imgDatika'", ImageView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The timer field expects the project's own TimeView class at this id, not a plain TextView.
    target.kaoshiTImeText = Utils.findRequiredViewAsType(source, R.id.kaoshi_time, "field 'kaoshiTImeText'", TimeView.class);
    // The toolbar field is bound from the layout_kaoshi_topbar2 id, so the view with that id must
    // be a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_topbar2, "field 'toolbar'", Toolbar.class);
    target.tvSlideTips = Utils.findRequiredViewAsType(source, R.id.tvSlideTips, "field 'tvSlideTips'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.mImgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws and does not touch the
    // activity.
    this.target = null;

    // After unbind, code in the activity that uses any of these seventeen fields sees null.
    target.paperNameText = null;
    target.kaoshiCountText = null;
    target.kaoshiNumText = null;
    target.kaoshiLayout = null;
    target.kaoshiViewPage = null;
    target.delete_tv = null;
    target.rlEmpty = null;
    target.imgMenu = null;
    target.imgDatika = null;
    target.title2 = null;
    target.imgBack = null;
    target.kaoshiTImeText = null;
    target.toolbar = null;
    target.tvSlideTips = null;
    target.llNum = null;
    target.mImgCollect = null;
    target.tvEmpty = null;
  }
}
