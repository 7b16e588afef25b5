/*
 * Binds the eight annotated view fields of the address form to the views found under a root view,
 * and clears them again. The constructor finds each id with findRequiredViewAsType and assigns the
 * result to the target. No click listeners are attached here; the activity sets its own listeners
 * in init. unbind nulls every field and can be called only once per binding.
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
import com.gartalor.lite.customview.ZYSmoothCheckBox;

public class ZYInsertAddressActivity_ViewBinding implements Unbinder {
  private ZYInsertAddressActivity target;

  @UiThread
  public ZYInsertAddressActivity_ViewBinding(ZYInsertAddressActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInsertAddressActivity_ViewBinding(ZYInsertAddressActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present under source and the view to be of the class given;
    // the quoted field name is used in the failure message.
    target.insertUserNameText = Utils.findRequiredViewAsType(source, R.id.insert_username_text, "field 'insertUserNameText'", EditText.class);
    target.insertUserMobileText = Utils.findRequiredViewAsType(source, R.id.insert_usermobile_text, "field 'insertUserMobileText'", EditText.class);
    target.insertUserAddressText = Utils.findRequiredViewAsType(source, R.id.insert_user_address_text, "field 'insertUserAddressText'", EditText.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.insert_address_but, "field 'commitBut'", Button.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.add_address_back, "field 'backImage'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.address_checkBox, "field 'mCheckBox'", ZYSmoothCheckBox.class);
    target.tvSelectCity = Utils.findRequiredViewAsType(source, R.id.tvSelectCity, "field 'tvSelectCity'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYInsertAddressActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any code still using them must check
    // for null first.
    target.insertUserNameText = null;
    target.insertUserMobileText = null;
    target.insertUserAddressText = null;
    target.commitBut = null;
    target.backImage = null;
    target.mCheckBox = null;
    target.tvSelectCity = null;
    target.tvProvince = null;
  }
}
