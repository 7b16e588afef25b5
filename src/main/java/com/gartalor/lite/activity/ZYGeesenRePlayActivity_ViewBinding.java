/*
 * Connects a ZYGeesenRePlayActivity to its layout. The constructor looks up each required view by
 * id in a source hierarchy, writes it into the matching activity field, and attaches click
 * listeners that all forward to the activity's single onViewClicked method. The six clickable
 * views are also kept in private fields, because three of them have no activity field and unbind
 * needs every one of them to detach its listener. unbind reverses the constructor exactly once: it
 * clears the target reference first, nulls every activity field, then removes the listeners, so a
 * second call fails fast instead of touching cleared state.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gartalor.lite.R;
import com.gartalor.lite.loadingIndicator.AVLoadingIndicatorView;

public class ZYGeesenRePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value marks the bindings as already
   * released.
   */
  private ZYGeesenRePlayActivity target;

  /**
   * References to views that carry a click listener, kept so unbind can remove those listeners;
   * the activity field for the same view is nulled separately.
   */
  private View finishView;

  private View repeatBackView;

  private View pauseResumeView;

  /**
   * replayView, tipsView and tipsCloseView have no matching field on the activity, so these are
   * the only references the binding holds to them.
   */
  private View replayView;

  private View tipsView;

  private View tipsCloseView;

  /**
   * Uses the window's decor view as the search root, so ids are resolved across the whole window
   * rather than inside a single child layout.
   */
  @UiThread
  public ZYGeesenRePlayActivity_ViewBinding(ZYGeesenRePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: if an id is absent, or the view found is not of the requested
   * class, Utils throws and the quoted description names the field or method that failed; fields
   * assigned before that point stay assigned.
   */
  @UiThread
  public ZYGeesenRePlayActivity_ViewBinding(final ZYGeesenRePlayActivity target, View source) {
    this.target = target;

    View view;
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.lin_live_replay, "field 'liveLayout'", LinearLayout.class);
    target.mGSVideoView = Utils.findRequiredViewAsType(source, R.id.gsvideoview, "field 'mGSVideoView'", GSVideoView.class);
    // Found as a plain View and cast afterwards, rather than with findRequiredViewAsType, because
    // the same instance also gets a listener; the description names both the field and the method
    // so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.app_video_finish, "field 'appVideoFinish' and method 'onViewClicked'");
    target.appVideoFinish = Utils.castView(view, R.id.app_video_finish, "field 'appVideoFinish'", ImageView.class);
    finishView = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted click
    // has been re-enabled on the main thread, so a rapid double tap does not reach onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same onViewClicked, so that method must tell the sources
        // apart from the clicked view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.appVideoTitle = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'appVideoTitle'", TextView.class);
    target.videoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", LinearLayout.class);
    target.videoTopBox = Utils.findRequiredViewAsType(source, R.id.app_live_top_box_layout, "field 'videoTopBox'", LinearLayout.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.appVideoFastForward = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward, "field 'appVideoFastForward'", TextView.class);
    target.appVideoFastForwardTarget = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'", TextView.class);
    target.appVideoFastForwardAll = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'", TextView.class);
    target.appVideoFastForwardBox = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'", LinearLayout.class);
    target.viewJkyPlayerCenterPlay = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_play, "field 'viewJkyPlayerCenterPlay'", ImageView.class);
    target.viewJkyPlayerCenterControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_control, "field 'viewJkyPlayerCenterControl'", LinearLayout.class);
    target.viewJkyPlayerTipBack = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_back, "field 'viewJkyPlayerTipBack'", ImageView.class);
    target.viewJkyPlayerTipText = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_text, "field 'viewJkyPlayerTipText'", TextView.class);
    target.viewJkyPlayerTvContinue = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tv_continue, "field 'viewJkyPlayerTvContinue'", TextView.class);
    target.viewJkyPlayerTipControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_control, "field 'viewJkyPlayerTipControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_jky_player_repeat_back, "field 'viewJkyPlayerRepeatBack' and method 'onViewClicked'");
    target.viewJkyPlayerRepeatBack = Utils.castView(view, R.id.view_jky_player_repeat_back, "field 'viewJkyPlayerRepeatBack'", ImageView.class);
    repeatBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewJkyPlayerRepeatControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_repeat_control, "field 'viewJkyPlayerRepeatControl'", RelativeLayout.class);
    target.appVideoLoading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'appVideoLoading'", AVLoadingIndicatorView.class);
    target.uncloseControlView = Utils.findRequiredViewAsType(source, R.id.unclose_control_view, "field 'uncloseControlView'", ImageView.class);
    target.closeControlView = Utils.findRequiredViewAsType(source, R.id.close_control_view, "field 'closeControlView'", ImageView.class);
    target.closeControlLayout = Utils.findRequiredViewAsType(source, R.id.close_control_layout, "field 'closeControlLayout'", RelativeLayout.class);
    // Cast to ImageButton, unlike the ImageView fields bound around it, so the view under
    // pauseresumeplay must be an ImageButton or a subclass.
    view = Utils.findRequiredView(source, R.id.pauseresumeplay, "field 'mPauseScreenplay' and method 'onViewClicked'");
    target.mPauseScreenplay = Utils.castView(view, R.id.pauseresumeplay, "field 'mPauseScreenplay'", ImageButton.class);
    pauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mNowTimeTextview = Utils.findRequiredViewAsType(source, R.id.palynowtime, "field 'mNowTimeTextview'", TextView.class);
    target.mSeekBarPlayViedo = Utils.findRequiredViewAsType(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'", SeekBar.class);
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.palyalltime, "field 'mAllTimeTextView'", TextView.class);
    // mGlDocView and mGSVideoView must be the com.gensee classes GSDocViewGx and GSVideoView, so
    // the layout has to declare those exact types under these ids.
    target.mGlDocView = Utils.findRequiredViewAsType(source, R.id.playGlDocView, "field 'mGlDocView'", GSDocViewGx.class);
    // Bound with findRequiredView and no class argument, so any View type is accepted and no cast
    // is done.
    target.appVideoVolumeView = Utils.findRequiredView(source, R.id.app_video_volume_view, "field 'appVideoVolumeView'");
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.tvNoWifiRemind = Utils.findRequiredViewAsType(source, R.id.tvNoWifiRemind, "field 'tvNoWifiRemind'", TextView.class);
    // Listener-only binding: the view found is never written to the activity, and the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_jky_player_replay, "method 'onViewClicked'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onViewClicked'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTipsClose, "method 'onViewClicked'");
    tipsCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method; otherwise only the subclass
   * bindings would be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared while the activity's fields below are still
    // reachable.
    ZYGeesenRePlayActivity target = this.target;
    // The first unbind sets target to null on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view hierarchy, so a retained
    // activity object does not also keep those views alive.
    target.liveLayout = null;
    target.mGSVideoView = null;
    target.appVideoFinish = null;
    target.appVideoTitle = null;
    target.videoBottomBox = null;
    target.videoTopBox = null;
    target.videoVolumeIcon = null;
    target.videoBrightnessBox = null;
    target.videoVolumeBox = null;
    target.videoVolume = null;
    target.videoBrightness = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.viewJkyPlayerCenterPlay = null;
    target.viewJkyPlayerCenterControl = null;
    target.viewJkyPlayerTipBack = null;
    target.viewJkyPlayerTipText = null;
    target.viewJkyPlayerTvContinue = null;
    target.viewJkyPlayerTipControl = null;
    target.viewJkyPlayerRepeatBack = null;
    target.viewJkyPlayerRepeatControl = null;
    target.appVideoLoading = null;
    target.uncloseControlView = null;
    target.closeControlView = null;
    target.closeControlLayout = null;
    target.mPauseScreenplay = null;
    target.mNowTimeTextview = null;
    target.mSeekBarPlayViedo = null;
    target.mAllTimeTextView = null;
    target.mGlDocView = null;
    target.appVideoVolumeView = null;
    target.llTips = null;
    target.tvNoWifiRemind = null;

    // Each anonymous listener captured target, so while a view keeps its listener it still reaches
    // the activity even after the fields above are cleared.
    finishView.setOnClickListener(null);
    finishView = null;
    repeatBackView.setOnClickListener(null);
    repeatBackView = null;
    pauseResumeView.setOnClickListener(null);
    pauseResumeView = null;
    replayView.setOnClickListener(null);
    replayView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    tipsCloseView.setOnClickListener(null);
    tipsCloseView = null;
  }
}
