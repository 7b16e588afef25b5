// Generated code from Butter Knife. Do not modify!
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
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up eighteen views of ZYCourseVideoPlayerActivity into its fields and sets no click
 * handlers, so unbind only has fields to clear. Every id is required: the layout must hold the
 * player, both question panels, the media pager and the lesson list.
 */
public class ZYCourseVideoPlayerActivity_ViewBinding implements Unbinder {
  private ZYCourseVideoPlayerActivity target;

  @UiThread
  public ZYCourseVideoPlayerActivity_ViewBinding(ZYCourseVideoPlayerActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener captures it.
   */
  @UiThread
  public ZYCourseVideoPlayerActivity_ViewBinding(ZYCourseVideoPlayerActivity target, View source) {
    this.target = target;

    // A missing id throws, and the quoted text names the field that could not be found.
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.course_video_palyer_view, "field 'videoPlayerView'", AliyunVodPlayerView.class);
    target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", LinearLayout.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.flQuestion, "field 'flQuestion'", FrameLayout.class);
    target.slQuestionAsk = Utils.findRequiredViewAsType(source, R.id.slQuestionAsk, "field 'slQuestionAsk'", SlidingTabLayout.class);
    target.vpQuestionAsk = Utils.findRequiredViewAsType(source, R.id.vpQuestionAsk, "field 'vpQuestionAsk'", ViewPager.class);
    target.slQuestionBase = Utils.findRequiredViewAsType(source, R.id.slQuestionBase, "field 'slQuestionBase'", SlidingTabLayout.class);
    target.vpQuestionBase = Utils.findRequiredViewAsType(source, R.id.vpQuestionBase, "field 'vpQuestionBase'", ViewPager.class);
    // llQuestion and llQuestionAsk are bound as plain Views, so no type check is made on them.
    target.llQuestion = Utils.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llQuestionAsk = Utils.findRequiredView(source, R.id.llQuestionAsk, "field 'llQuestionAsk'");
    target.m3u8_media_indicator = Utils.findRequiredViewAsType(source, R.id.m3u8_media_indicator, "field 'm3u8_media_indicator'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.m3u8_media_viewpage, "field 'mViewpage'", ViewPager.class);
    // If this layout declares no header or footer inside the refresh layout, the default creators
    // set in ZYApplication.onCreate supply them, so that refresh and load-more can end.
    target.srlVideoCourse = Utils.findRequiredViewAsType(source, R.id.srl_video_course, "field 'srlVideoCourse'", SmartRefreshLayout.class);
    target.rlvVideoCourseList = Utils.findRequiredViewAsType(source, R.id.rlv_video_course_list, "field 'rlvVideoCourseList'", ZYMyRecyclerView.class);
    target.linVideoCourse = Utils.findRequiredViewAsType(source, R.id.ll_video_course, "field 'linVideoCourse'", LinearLayout.class);
    target.viewVideoCourseLeft = Utils.findRequiredView(source, R.id.view_video_course_left, "field 'viewVideoCourseLeft'");
    target.ivQuestionAskClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionAskClose, "field 'ivQuestionAskClose'", ImageView.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionClose, "field 'ivQuestionClose'", ImageView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
  }

  /**
   * There are no listeners to remove, so clearing the fields is all that unbind needs to do.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYCourseVideoPlayerActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity holding no views after unbind.
    target.videoPlayerView = null;
    target.linDoc = null;
    target.flQuestion = null;
    target.slQuestionAsk = null;
    target.vpQuestionAsk = null;
    target.slQuestionBase = null;
    target.vpQuestionBase = null;
    target.llQuestion = null;
    target.llQuestionAsk = null;
    target.m3u8_media_indicator = null;
    target.mViewpage = null;
    target.srlVideoCourse = null;
    target.rlvVideoCourseList = null;
    target.linVideoCourse = null;
    target.viewVideoCourseLeft = null;
    target.ivQuestionAskClose = null;
    target.ivQuestionClose = null;
    target.llRemind = null;
  }
}
