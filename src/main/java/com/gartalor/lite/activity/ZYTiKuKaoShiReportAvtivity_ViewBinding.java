/*
 * Wires the report activity to its layout. The constructor looks up fourteen required views and
 * stores each one in a field of the activity. It then attaches debounced click listeners to four
 * more views, and all four forward to the activity's single onClick. unbind reverses both steps:
 * it clears the fields and the listeners so this object drops its hold on the activity and its
 * views. Construction needs an inflated layout on the UI thread, and unbind can succeed only once.
 */
package com.gartalor.lite.activity;

import android.view.View;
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
import com.gartalor.lite.utils.widget.DatiKaPointView;

public class ZYTiKuKaoShiReportAvtivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses a null value to detect a second call.
   */
  private ZYTiKuKaoShiReportAvtivity target;

  /**
   * These clickable views are not fields of the activity, so they are kept here; unbind needs them
   * to remove the listeners.
   */
  private View kaoshiWrongJiexiView;

  private View kaoshiAllJiexiView;

  private View reportBackView;

  private View lookAnswerView;

  @UiThread
  public ZYTiKuKaoShiReportAvtivity_ViewBinding(ZYTiKuKaoShiReportAvtivity target) {
    // Uses the window's decor view as the lookup root, so every bound ID must be somewhere in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiReportAvtivity_ViewBinding(final ZYTiKuKaoShiReportAvtivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class; the quoted
    // text only names the field in that error message.
    target.titltView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titltView'", DaTiKaDescriptionView.class);
    target.reportTimeText = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTimeText'", TextView.class);
    target.reportDeFenText = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_defen, "field 'reportDeFenText'", TextView.class);
    target.kaoshiZhengquelv = Utils.findRequiredViewAsType(source, R.id.kaoshi_zhengquelv, "field 'kaoshiZhengquelv'", TextView.class);
    target.reportJige = Utils.findRequiredViewAsType(source, R.id.report_jige, "field 'reportJige'", TextView.class);
    target.kaoshi_count = Utils.findRequiredViewAsType(source, R.id.report_zongshu, "field 'kaoshi_count'", TextView.class);
    target.reportZongFenText = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_zongfen, "field 'reportZongFenText'", TextView.class);
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_list, "field 'reportListView'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.reportTopLy = Utils.findRequiredViewAsType(source, R.id.report_top_layout, "field 'reportTopLy'", LinearLayout.class);
    target.pointView = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'pointView'", DatiKaPointView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.llReport, "field 'llReport'", LinearLayout.class);
    target.rlNoParsing = Utils.findRequiredViewAsType(source, R.id.rlNoParsing, "field 'rlNoParsing'", RelativeLayout.class);
    target.llParsing = Utils.findRequiredViewAsType(source, R.id.llParsing, "field 'llParsing'", LinearLayout.class);
    // This view and the three after it are looked up only for clicks, not stored on the activity.
    // The DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
    // so a fast double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.kaoshi_wrong_jiexi, "method 'onClick'");
    kaoshiWrongJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share one handler, and the activity tells them apart by the view ID.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaoshi_all_jiexi, "method 'onClick'");
    kaoshiAllJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_back, "method 'onClick'");
    reportBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookAnswer, "method 'onClick'");
    lookAnswerView = view;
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
    ZYTiKuKaoShiReportAvtivity target = this.target;
    // Throwing here makes a double unbind fail at once, instead of working on references that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titltView = null;
    target.reportTimeText = null;
    target.reportDeFenText = null;
    target.kaoshiZhengquelv = null;
    target.reportJige = null;
    target.kaoshi_count = null;
    target.reportZongFenText = null;
    target.reportListView = null;
    target.noData = null;
    target.reportTopLy = null;
    target.pointView = null;
    target.llReport = null;
    target.rlNoParsing = null;
    target.llParsing = null;

    // Each anonymous listener captures the activity, so removing it stops the view from keeping
    // the activity reachable.
    kaoshiWrongJiexiView.setOnClickListener(null);
    kaoshiWrongJiexiView = null;
    kaoshiAllJiexiView.setOnClickListener(null);
    kaoshiAllJiexiView = null;
    reportBackView.setOnClickListener(null);
    reportBackView = null;
    lookAnswerView.setOnClickListener(null);
    lookAnswerView = null;
  }
}
