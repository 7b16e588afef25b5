/*
 * Binds four view fields of ZYSelectTiKuDownListAvtivity and wires the close button to its onClick
 * method; unbind undoes both. The close view is kept so its listener can be removed later, and
 * unbind may run only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;

public class ZYSelectTiKuDownListAvtivity_ViewBinding implements Unbinder {
  private ZYSelectTiKuDownListAvtivity target;

  /**
   * Kept only so unbind can detach the close button's click listener.
   */
  private View closeTextView;

  @UiThread
  public ZYSelectTiKuDownListAvtivity_ViewBinding(ZYSelectTiKuDownListAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSelectTiKuDownListAvtivity_ViewBinding(final ZYSelectTiKuDownListAvtivity target,
      View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.select_down_list, "field 'mList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.yiHuanCunText = Utils.findRequiredViewAsType(source, R.id.down_yihuancun, "field 'yiHuanCunText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.selete_download_title, "field 'title'", TextView.class);
    // Only the click matters for close_text, so the view is found without a type cast.
    view = Utils.findRequiredView(source, R.id.close_text, "method 'onClick'");
    closeTextView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling target.onClick, so a
    // double tap closes the screen once.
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
    ZYSelectTiKuDownListAvtivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.noData = null;
    target.yiHuanCunText = null;
    target.title = null;

    // Removing the listener keeps the button from calling into the activity after unbind.
    closeTextView.setOnClickListener(null);
    closeTextView = null;
  }
}
