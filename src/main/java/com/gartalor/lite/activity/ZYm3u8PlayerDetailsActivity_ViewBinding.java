/*
 * Looks up the fifteen views of the m3u8 player details screen and stores each in the activity's
 * matching field. These are the player layout, the video view, the media tabs and pager, the
 * document area, and two question panels, each with a tab strip, a close icon and a pager. No
 * listeners are set, so unbind only has to guard against a second call and null the same fields.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.zytv.danmaku.ijk.media.view.VideoPlayView;

public class ZYm3u8PlayerDetailsActivity_ViewBinding implements Unbinder {
  private ZYm3u8PlayerDetailsActivity target;

  @UiThread
  public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target) {
    // The window's decor view is the root for every lookup, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent under source, naming the field in the message. The
    // layout must therefore hold every id listed here, or construction fails at the first missing
    // one.
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.m3u8_media_indicator = Utils.findRequiredViewAsType(source, R.id.m3u8_media_indicator, "field 'm3u8_media_indicator'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.m3u8_media_viewpage, "field 'mViewpage'", ViewPager.class);
    target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", LinearLayout.class);
    // Unlike the typed lookups, this one and llQuestionAsk below use the untyped form, so no class
    // check is made and the field receives a plain View.
    target.llQuestion = Utils.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    target.slQuestionBase = Utils.findRequiredViewAsType(source, R.id.slQuestionBase, "field 'slQuestionBase'", SlidingTabLayout.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionClose, "field 'ivQuestionClose'", ImageView.class);
    target.vpQuestionBase = Utils.findRequiredViewAsType(source, R.id.vpQuestionBase, "field 'vpQuestionBase'", ViewPager.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.flQuestion, "field 'flQuestion'", FrameLayout.class);
    target.slQuestionAsk = Utils.findRequiredViewAsType(source, R.id.slQuestionAsk, "field 'slQuestionAsk'", SlidingTabLayout.class);
    target.ivQuestionAskClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionAskClose, "field 'ivQuestionAskClose'", ImageView.class);
    target.vpQuestionAsk = Utils.findRequiredViewAsType(source, R.id.vpQuestionAsk, "field 'vpQuestionAsk'", ViewPager.class);
    target.llQuestionAsk = Utils.findRequiredView(source, R.id.llQuestionAsk, "field 'llQuestionAsk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYm3u8PlayerDetailsActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity drops its view
    // references. A field added to the constructor needs a matching line here.
    target.playerLayout = null;
    target.videoItemView = null;
    target.m3u8_media_indicator = null;
    target.mViewpage = null;
    target.linDoc = null;
    target.llQuestion = null;
    target.llRemind = null;
    target.slQuestionBase = null;
    target.ivQuestionClose = null;
    target.vpQuestionBase = null;
    target.flQuestion = null;
    target.slQuestionAsk = null;
    target.ivQuestionAskClose = null;
    target.vpQuestionAsk = null;
    target.llQuestionAsk = null;
  }
}
