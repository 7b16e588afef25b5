// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AlterUserNickNameActivity_ViewBinding implements Unbinder {
  private AlterUserNickNameActivity target;

  /**
   * Kept so unbind can take the click listener off the back icon; view7f090a0e does the same for
   * the save text.
   */
  private View view7f090a0d;

  private View view7f090a0e;

  @UiThread
  public AlterUserNickNameActivity_ViewBinding(AlterUserNickNameActivity target) {
    // Searches the whole window's decor view, so the ids must be in the layout the activity set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterUserNickNameActivity_ViewBinding(final AlterUserNickNameActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type; the quoted text
    // names the field in that error.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_alter_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_alter_nick_name_back, "method 'onViewClicked'");
    view7f090a0d = view;
    // Both listeners call the same onViewClicked, which tells back from save by view id; the
    // debouncing listener drops repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alter_nick_name_save, "method 'onViewClicked'");
    view7f090a0e = view;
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
    AlterUserNickNameActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNickName = null;

    view7f090a0d.setOnClickListener(null);
    view7f090a0d = null;
    view7f090a0e.setOnClickListener(null);
    view7f090a0e = null;
  }
}
