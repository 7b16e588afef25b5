/*
 * Copies views from the answer-sheet activity's layout into that activity's fields and sends
 * clicks on the back view to the activity's onClick. unbind later sets each of those fields to
 * null and removes the listener. Construct the binding on the UI thread after the activity's
 * content view is set. unbind may run only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.utils.widget.DaTiKaDescriptionView;

public class ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiDaTiKaAvtivity activity;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View backView;

  @UiThread
  public ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding(ZYTiKuKaoShiDaTiKaAvtivity avtivity) {
    // The window's decor view is the root, so every id is searched in the whole window. The
    // content view must already be set.
    this(avtivity, avtivity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding(final ZYTiKuKaoShiDaTiKaAvtivity avtivity,
      View view) {
    this.activity = avtivity;
    avtivity.titleText = Utils.findRequiredViewAsType(view, R.id.dtk_title, "field 'titleText'", TextView.class);
    avtivity.titltView = Utils.findRequiredViewAsType(view, R.id.title_view, "field 'titltView'", DaTiKaDescriptionView.class);
    avtivity.datikaListView = Utils.findRequiredViewAsType(view, R.id.kaoshi_datika_list, "field 'datikaListView'", ZYMyRecyclerView.class);
    avtivity.noData = Utils.findRequiredViewAsType(view, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    // The view is looked up untyped because it serves both the backImage field (cast on the next
    // line) and the click listener. The description names both, for the error raised if the id is
    // missing.
    View view1 = Utils.findRequiredView(view, R.id.dtk_back, "field 'backImage' and method 'onClick'");
    avtivity.backImage = Utils.castView(view1, R.id.dtk_back, "field 'backImage'", ImageView.class);
    this.backView = view1;
    // The debounced listener drops repeated rapid clicks, then forwards the click to the activity.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        avtivity.onClick(v);
      }
    });
    avtivity.btnSubmit = Utils.findRequiredViewAsType(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    avtivity.topRl = Utils.findRequiredViewAsType(view, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    avtivity.igTitle = Utils.findRequiredViewAsType(view, R.id.ig_titile, "field 'igTitle'", ImageView.class);
    avtivity.body = Utils.findRequiredViewAsType(view, R.id.body, "field 'body'", LinearLayout.class);
    avtivity.rlALl = Utils.findRequiredViewAsType(view, R.id.rlALl, "field 'rlALl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiDaTiKaAvtivity activity = this.activity;
    // The first unbind clears activity, so any later call throws here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;
    activity.titleText = null;
    activity.titltView = null;
    activity.datikaListView = null;
    activity.noData = null;
    activity.backImage = null;
    activity.btnSubmit = null;
    activity.topRl = null;
    activity.igTitle = null;
    activity.body = null;
    activity.rlALl = null;

    // Removing the listener drops the anonymous listener's hold on the activity from the view.
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
