/*
 * Looks up thirteen views in the registration layout and assigns them to ZYRegisterActivity's
 * fields: the input fields, buttons, clear icons, agreement icon, category card and category
 * label. It sets no listeners; the activity registers its own in onCreate. unbind() sets every
 * field back to null and throws if called a second time.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYRegisterActivity_ViewBinding implements Unbinder {
  private ZYRegisterActivity target;

  @UiThread
  public ZYRegisterActivity_ViewBinding(ZYRegisterActivity target) {
    // The decor view is the search root, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYRegisterActivity_ViewBinding(ZYRegisterActivity target, View source) {
    this.target = target;

    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.regist_shoujihao, "field 'phoneNumber'", EditText.class);
    target.send_yanzhengma_but = Utils.findRequiredViewAsType(source, R.id.register_send_yanzhenma_but, "field 'send_yanzhengma_but'", TextView.class);
    target.yanzhenmaEditText = Utils.findRequiredViewAsType(source, R.id.register_input_yanzhenma, "field 'yanzhenmaEditText'", EditText.class);
    target.passWordEditText = Utils.findRequiredViewAsType(source, R.id.register_input_password, "field 'passWordEditText'", EditText.class);
    target.commitBut = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'commitBut'", Button.class);
    target.seePasswordBut = Utils.findRequiredViewAsType(source, R.id.register_see_password_img, "field 'seePasswordBut'", ImageView.class);
    target.send_argin_msg = Utils.findRequiredViewAsType(source, R.id.regist_argin_send, "field 'send_argin_msg'", TextView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.register_back, "field 'backImage'", ImageView.class);
    target.clearUserName = Utils.findRequiredViewAsType(source, R.id.register_username_clear, "field 'clearUserName'", ImageView.class);
    target.clearPassword = Utils.findRequiredViewAsType(source, R.id.register_password_clear, "field 'clearPassword'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", ImageView.class);
    target.rlKecheng = Utils.findRequiredViewAsType(source, R.id.rl_kecheng, "field 'rlKecheng'", CardView.class);
    target.tvGanxingqu = Utils.findRequiredViewAsType(source, R.id.tv_ganxingqu, "field 'tvGanxingqu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYRegisterActivity target = this.target;
    // The target is cleared before the fields, so a repeated call fails here without touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.send_yanzhengma_but = null;
    target.yanzhenmaEditText = null;
    target.passWordEditText = null;
    target.commitBut = null;
    target.seePasswordBut = null;
    target.send_argin_msg = null;
    target.backImage = null;
    target.clearUserName = null;
    target.clearPassword = null;
    target.checkBox = null;
    target.rlKecheng = null;
    target.tvGanxingqu = null;
  }
}
