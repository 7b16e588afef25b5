/*
 * Connects UserInfoActivity's fields and click handling to its layout. The constructor looks up
 * ivUserHead and tvNickName under the root view and assigns them to the activity. It then routes
 * clicks on the head row, nickname row and back icon to the activity's single onClick through
 * debouncing listeners. The lookups need the layout already inflated, and unbind reverses all of
 * this once, clearing the fields and listeners.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYCircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the listener later; the same holds for the two fields below.
   */
  private View rlPerHeadView;

  private View rlNickNameView;

  private View ivBackView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field or
    // method in that error, and castView checks the type the same way.
    view = Utils.findRequiredView(source, R.id.ivUserHead, "field 'ivUserHead'");
    target.ivUserHead = Utils.castView(view, R.id.ivUserHead, "field 'ivUserHead'", ZYCircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = Utils.castView(view, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPerHead, "method 'onClick'");
    rlPerHeadView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick, which tells the
    // three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNickName, "method 'onClick'");
    rlNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Only the first call clears anything; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHead = null;
    target.tvNickName = null;

    // Clearing the listeners stops the views from holding the activity through them.
    rlPerHeadView.setOnClickListener(null);
    rlPerHeadView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
