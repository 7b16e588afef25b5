/*
 * Connects the settings screen's fields to the views in its layout, and later disconnects them.
 * The constructor looks up each view by resource id under a root view and assigns it to the
 * matching field on the target activity. unbind then clears the stored target and sets every one
 * of those fields back to null. Each call is meant to happen once, in that order: a second unbind
 * throws because the target reference is already gone.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Holds the activity only between construction and unbind; the null check in unbind relies on this
 * reference being cleared there.
 */
public class ZYSettingActivity_ViewBinding implements Unbinder {
  private ZYSettingActivity target;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  @UiThread
  public ZYSettingActivity_ViewBinding(ZYSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If the id is absent under source, or the view is not of the
   * requested class, Utils throws, and the quoted field description appears in that error, so
   * binding fails instead of leaving a null field.
   */
  @UiThread
  public ZYSettingActivity_ViewBinding(ZYSettingActivity target, View source) {
    this.target = target;

    target.yumingLayout = Utils.findRequiredViewAsType(source, R.id.yuming_layout, "field 'yumingLayout'", RelativeLayout.class);
    target.yumingText = Utils.findRequiredViewAsType(source, R.id.yuming_text, "field 'yumingText'", TextView.class);
    target.updata_password = Utils.findRequiredViewAsType(source, R.id.setting_updata_password, "field 'updata_password'", RelativeLayout.class);
    target.updata_phonenum = Utils.findRequiredViewAsType(source, R.id.setting_updata_phonenum, "field 'updata_phonenum'", RelativeLayout.class);
    target.rlSettingLearntAuto = Utils.findRequiredViewAsType(source, R.id.rl_setting_learnt_auto, "field 'rlSettingLearntAuto'", RelativeLayout.class);
    // Lookups that request ToggleButton (these and pushButton at the end) need the layout to use
    // that library widget at these ids, otherwise the type check throws.
    target.toggleButtonSettingCourseLearntAuto = Utils.findRequiredViewAsType(source, R.id.toggle_button_setting_course_learnt_auto, "field 'toggleButtonSettingCourseLearntAuto'", ToggleButton.class);
    target.dowmloadToggleBut = Utils.findRequiredViewAsType(source, R.id.download_togglebutton, "field 'dowmloadToggleBut'", ToggleButton.class);
    target.playToggleBut = Utils.findRequiredViewAsType(source, R.id.play_togglebutton, "field 'playToggleBut'", ToggleButton.class);
    target.topToggleBut = Utils.findRequiredViewAsType(source, R.id.top_togglebutton, "field 'topToggleBut'", ToggleButton.class);
    target.smallPictureToggle = Utils.findRequiredViewAsType(source, R.id.exit_to_small_picture_togglebutton, "field 'smallPictureToggle'", ToggleButton.class);
    target.dowmLoadPathLayout = Utils.findRequiredViewAsType(source, R.id.download_path_layout, "field 'dowmLoadPathLayout'", RelativeLayout.class);
    target.clearCacheLayout = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
    target.exitLoginLayout = Utils.findRequiredViewAsType(source, R.id.exitLogin_layout, "field 'exitLoginLayout'", RelativeLayout.class);
    target.updateAppLayout = Utils.findRequiredViewAsType(source, R.id.setting_update_app_layout, "field 'updateAppLayout'", RelativeLayout.class);
    target.zhiboLayout = Utils.findRequiredViewAsType(source, R.id.zhibo_layout, "field 'zhiboLayout'", RelativeLayout.class);
    // Text fields such as this one and downloadPathText are only bound here; this binder sets no
    // text, so the activity fills them in after binding.
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.setting_update_app_text, "field 'appVersionText'", TextView.class);
    target.downloadPathText = Utils.findRequiredViewAsType(source, R.id.download_path_tex, "field 'downloadPathText'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'backImage'", ImageView.class);
    target.ivSettingCourseOver = Utils.findRequiredViewAsType(source, R.id.iv_setting_course_over, "field 'ivSettingCourseOver'", ImageView.class);
    target.deviceVerify = Utils.findRequiredViewAsType(source, R.id.setting_updata_device_verify, "field 'deviceVerify'", RelativeLayout.class);
    target.rlPolicyAgreement = Utils.findRequiredViewAsType(source, R.id.rlPolicyAgreement, "field 'rlPolicyAgreement'", RelativeLayout.class);
    target.rlUserAgreement = Utils.findRequiredViewAsType(source, R.id.rlUserAgreement, "field 'rlUserAgreement'", RelativeLayout.class);
    target.rlSystemPermission = Utils.findRequiredViewAsType(source, R.id.system_permission_layout, "field 'rlSystemPermission'", RelativeLayout.class);
    target.relPlayerKernelSwitch = Utils.findRequiredViewAsType(source, R.id.rel_setting_player_kernel_switch, "field 'relPlayerKernelSwitch'", RelativeLayout.class);
    target.tvPlayerKernelSwitch = Utils.findRequiredViewAsType(source, R.id.setting_player_kernel_switch, "field 'tvPlayerKernelSwitch'", TextView.class);
    target.relCancelAccount = Utils.findRequiredViewAsType(source, R.id.cancel_account_layout, "field 'relCancelAccount'", RelativeLayout.class);
    target.pushButton = Utils.findRequiredViewAsType(source, R.id.pushButton, "field 'pushButton'", ToggleButton.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this must call it to have these fields cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZYSettingActivity target = this.target;
    // Guards against unbinding twice: the first call nulls this.target, so any later call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binder itself no longer keeps the activity reachable.
    this.target = null;

    // Nulling each view field drops the activity's references into the view hierarchy; activity
    // code that runs after unbind sees null in these fields.
    target.yumingLayout = null;
    target.yumingText = null;
    target.updata_password = null;
    target.updata_phonenum = null;
    target.rlSettingLearntAuto = null;
    target.toggleButtonSettingCourseLearntAuto = null;
    target.dowmloadToggleBut = null;
    target.playToggleBut = null;
    target.topToggleBut = null;
    target.smallPictureToggle = null;
    target.dowmLoadPathLayout = null;
    target.clearCacheLayout = null;
    target.exitLoginLayout = null;
    target.updateAppLayout = null;
    target.zhiboLayout = null;
    target.appVersionText = null;
    target.downloadPathText = null;
    target.backImage = null;
    target.ivSettingCourseOver = null;
    target.deviceVerify = null;
    target.rlPolicyAgreement = null;
    target.rlUserAgreement = null;
    target.rlSystemPermission = null;
    target.relPlayerKernelSwitch = null;
    target.tvPlayerKernelSwitch = null;
    target.relCancelAccount = null;
    target.pushButton = null;
  }
}
