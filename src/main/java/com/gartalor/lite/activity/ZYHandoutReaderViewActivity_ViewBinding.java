/*
 * Binds the handout reader's title, progress bar, content container and status view to the
 * activity's fields, and routes the back button's clicks to its onClick. The constructor finds
 * each required view under the given root, assigns it to the target, and attaches a
 * DebouncingOnClickListener to the back button. unbind reverses this by clearing the fields and
 * the listener, and it can run only once per binding.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

public class ZYHandoutReaderViewActivity_ViewBinding implements Unbinder {
  private ZYHandoutReaderViewActivity target;

  /**
   * Keeps the back button so that unbind can detach its listener.
   */
  private View view2131297209;

  @UiThread
  public ZYHandoutReaderViewActivity_ViewBinding(ZYHandoutReaderViewActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYHandoutReaderViewActivity_ViewBinding(final ZYHandoutReaderViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.handoutTitle = Utils.findRequiredViewAsType(source, R.id.handout_look_title, "field 'handoutTitle'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'seekBar'", SeekBar.class);
    target.handoutWeb = Utils.findRequiredViewAsType(source, R.id.handout_content, "field 'handoutWeb'", LinearLayout.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handout_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.handout_look_back, "method 'onClick'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYHandoutReaderViewActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handoutTitle = null;
    target.seekBar = null;
    target.handoutWeb = null;
    target.mMultipleStatusView = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are already
    // null.
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
