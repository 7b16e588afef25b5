/*
 * Binds the views of ZYSeedingActivity's live-video screen into its fields, and releases them
 * again. The constructor looks up each id under the given root view and casts the view to the
 * field's declared type. unbind nulls the same fields. The binder's only state is the activity
 * reference, so unbind can run just once; a second call throws.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.GSVideoView;
import com.gartalor.lite.R;

public class ZYSeedingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the two-argument constructor and cleared by unbind; unbind treats a null here as
     * proof that it already ran.
     */
    private ZYSeedingActivity activity;

    /**
     * Searches the window's decor view, so the activity's content view must already be set or
     * every lookup fails.
     */
    @UiThread
    public ZYSeedingActivity_ViewBinding(ZYSeedingActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, and the quoted field
     * name goes into that error. Lookups run top to bottom, so a failure leaves the earlier fields
     * assigned and the later ones untouched.
     */
    @UiThread
    public ZYSeedingActivity_ViewBinding(ZYSeedingActivity activity, View view) {
        this.activity = activity;
        activity.liveLayout = Utils.findRequiredViewAsType(view, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
        activity.liveRelativeLayout = Utils.findRequiredViewAsType(view, R.id.live_relativelayout, "field 'liveRelativeLayout'", RelativeLayout.class);
        // This view must be a GSVideoView; a plain view with the same id fails the type check.
        activity.gsVideoView = Utils.findRequiredViewAsType(view, R.id.live_videoview, "field 'gsVideoView'", GSVideoView.class);
        activity.videoBottomBox = Utils.findRequiredViewAsType(view, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", LinearLayout.class);
        activity.videoTopBox = Utils.findRequiredViewAsType(view, R.id.app_live_top_box_layout, "field 'videoTopBox'", LinearLayout.class);
        activity.videoVolumeIcon = Utils.findRequiredViewAsType(view, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
        activity.videoBrightnessBox = Utils.findRequiredViewAsType(view, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
        activity.videoVolumeBox = Utils.findRequiredViewAsType(view, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
        activity.videoVolume = Utils.findRequiredViewAsType(view, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
        activity.videoBrightness = Utils.findRequiredViewAsType(view, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
        activity.playerFullscreen = Utils.findRequiredViewAsType(view, R.id.view_jky_player_fullscreen, "field 'playerFullscreen'", ImageView.class);
        activity.currentNum = Utils.findRequiredViewAsType(view, R.id.app_video_current_num, "field 'currentNum'", TextView.class);
        activity.videoHand= Utils.findRequiredViewAsType(view, R.id.app_video_hand, "field 'videoHand'", TextView.class);
        activity.videoFinish = Utils.findRequiredViewAsType(view, R.id.app_video_finish, "field 'videoFinish'", ImageView.class);
        activity.app_video_title = Utils.findRequiredViewAsType(view, R.id.app_video_title, "field 'app_video_title'", TextView.class);
        activity.rl_gif_layout = Utils.findRequiredViewAsType(view, R.id.rl_gif_layout, "field 'rl_gif_layout'", RelativeLayout.class);
        activity.iv_cup_gif = Utils.findRequiredViewAsType(view, R.id.iv_cup_gif, "field 'iv_cup_gif'", ImageView.class);
        activity.ivShare = Utils.findRequiredViewAsType(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity is copied to a local so the field can be nulled before the activity's views
        // are cleared.
        ZYSeedingActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first makes a repeated unbind hit the exception above instead of
        // clearing again.
        this.activity = null;

        // Clears every field the constructor set, so the activity holds no view references after
        // unbind; any field added to the constructor must also be cleared here.
        activity.liveLayout = null;
        activity.liveRelativeLayout = null;
        activity.gsVideoView = null;
        activity.videoBottomBox = null;
        activity.videoTopBox = null;
        activity.videoVolumeIcon = null;
        activity.videoBrightnessBox = null;
        activity.videoVolumeBox = null;
        activity.videoVolume = null;
        activity.videoBrightness = null;
        activity.playerFullscreen = null;
        activity.currentNum = null;
        activity.videoHand = null;
        activity.videoFinish = null;
        activity.app_video_title = null;
        activity.rl_gif_layout = null;
        activity.iv_cup_gif = null;
        activity.ivShare = null;

    }
}
