/*
 * Binds ZYHomeFragment's home-screen views by id: a banner, four RecyclerViews, the reminder and
 * countdown views, the banner and floating ad images, a refresh layout, a scroll container and a
 * status view. Three views share one click handler, target.onViewClicked: the floating-ad close
 * icon, the banner close icon and the more-live text. Because the handler receives the tapped
 * view, it has to tell the three apart by that view. unbind nulls every field, removes the three
 * listeners and marks the binding as spent, so a second call throws.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import com.youth.banner.Banner;

public class ZYHomeFragment_ViewBinding implements Unbinder {
  private ZYHomeFragment target;

  /**
   * Each of the three views with a listener has its own field so that unbind can detach it, even
   * for the banner close and more-live views, which have no field in the fragment.
   */
  private View ivFloatingAdCloseView;

  private View ivBannerCloseView;

  private View tvMoreLiveView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public ZYHomeFragment_ViewBinding(final ZYHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_tab_recyclerview, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_tab_live_recyclerview, "field 'mLiveRecyclerView'", RecyclerView.class);
    target.mTuijianRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_tuijian_recyclerview, "field 'mTuijianRecyclerView'", RecyclerView.class);
    target.mAdRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_ad_recyclerview, "field 'mAdRecyclerView'", RecyclerView.class);
    target.tvRemindContent = Utils.findRequiredViewAsType(source, R.id.tvRemindContent, "field 'tvRemindContent'", TextView.class);
    target.countDownRela = Utils.findRequiredViewAsType(source, R.id.countDown_rela, "field 'countDownRela'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.homeTabX = Utils.findRequiredViewAsType(source, R.id.home_tab_x, "field 'homeTabX'", TextView.class);
    // findRequiredView returns a plain View with no type check, so rlBannerAd, slide and nstScroll
    // receive the view as found.
    target.rlBannerAd = Utils.findRequiredView(source, R.id.rlBannerAd, "field 'rlBannerAd'");
    target.ivBannerAd = Utils.findRequiredViewAsType(source, R.id.ivBannerAd, "field 'ivBannerAd'", ImageView.class);
    target.ivFloatingAd = Utils.findRequiredViewAsType(source, R.id.ivFloatingAd, "field 'ivFloatingAd'", ImageView.class);
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ivFloatingAdClose, "field 'ivFloatingAdClose' and method 'onViewClicked'");
    target.ivFloatingAdClose = Utils.castView(view, R.id.ivFloatingAdClose, "field 'ivFloatingAdClose'", ImageView.class);
    ivFloatingAdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFloatingAdClose = Utils.findRequiredViewAsType(source, R.id.llFloatingAdClose, "field 'llFloatingAdClose'", LinearLayout.class);
    target.slide = Utils.findRequiredView(source, R.id.slide, "field 'slide'");
    target.refreshHome = Utils.findRequiredViewAsType(source, R.id.refreshHome, "field 'refreshHome'", SmartRefreshLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.llLive, "field 'llLive'", LinearLayout.class);
    target.nstScroll = Utils.findRequiredView(source, R.id.nstScroll, "field 'nstScroll'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.ivCountDown, "field 'ivCountDown'", ImageView.class);
    target.ivFloating = Utils.findRequiredViewAsType(source, R.id.ivFloating, "field 'ivFloating'", ImageView.class);
    // No fragment field is set for this view; it only carries taps to onViewClicked, which gets it
    // as p0.
    view = Utils.findRequiredView(source, R.id.ivBannerClose, "method 'onViewClicked'");
    ivBannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the banner close icon, this view is bound only for its click and reaches onViewClicked
    // as p0.
    view = Utils.findRequiredView(source, R.id.tvMoreLive, "method 'onViewClicked'");
    tvMoreLiveView = view;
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
    ZYHomeFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTabRecyclerView = null;
    target.mLiveRecyclerView = null;
    target.mTuijianRecyclerView = null;
    target.mAdRecyclerView = null;
    target.tvRemindContent = null;
    target.countDownRela = null;
    target.headLayout = null;
    target.homeTabX = null;
    target.rlBannerAd = null;
    target.ivBannerAd = null;
    target.ivFloatingAd = null;
    target.ivFloatingAdClose = null;
    target.llFloatingAdClose = null;
    target.slide = null;
    target.refreshHome = null;
    target.llLive = null;
    target.nstScroll = null;
    target.multipleStatusView = null;
    target.ivCountDown = null;
    target.ivFloating = null;

    // Listeners are removed so that the views stop holding target through the anonymous listener
    // classes.
    ivFloatingAdCloseView.setOnClickListener(null);
    ivFloatingAdCloseView = null;
    ivBannerCloseView.setOnClickListener(null);
    ivBannerCloseView = null;
    tvMoreLiveView.setOnClickListener(null);
    tvMoreLiveView = null;
  }
}
