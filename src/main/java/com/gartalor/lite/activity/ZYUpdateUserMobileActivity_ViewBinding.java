/*
 * Connects the six view fields of ZYUpdateUserMobileActivity to views found by id, either under
 * the window's decor view or under a given root, and clears them again on unbind. Each lookup
 * throws when its id is missing or the view has the wrong type, so the layout must contain all
 * six.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYUpdateUserMobileActivity_ViewBinding implements Unbinder {
  private ZYUpdateUserMobileActivity target;

  @UiThread
  public ZYUpdateUserMobileActivity_ViewBinding(ZYUpdateUserMobileActivity target) {
    // With no root given, the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYUpdateUserMobileActivity_ViewBinding(ZYUpdateUserMobileActivity target, View source) {
    this.target = target;

    target.userMobileTitle = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_text, "field 'userMobileTitle'", TextView.class);
    target.userMobileText = Utils.findRequiredViewAsType(source, R.id.user_new_mobile, "field 'userMobileText'", EditText.class);
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_yanzhenma, "field 'yanzhenmaEditText'", EditText.class);
    target.send_yanzhengma_but = Utils.findRequiredViewAsType(source, R.id.mobile_send_yanzhenma_but, "field 'send_yanzhengma_but'", TextView.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.update_user_mobile_button, "field 'commitBut'", Button.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.update_mobile_back, "field 'backImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYUpdateUserMobileActivity target = this.target;
    // A second unbind throws. target is cleared first, and then every field is nulled so the
    // activity holds no views afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMobileTitle = null;
    target.userMobileText = null;
    target.yanzhenmaEditText = null;
    target.send_yanzhengma_but = null;
    target.commitBut = null;
    target.backImage = null;
  }
}
