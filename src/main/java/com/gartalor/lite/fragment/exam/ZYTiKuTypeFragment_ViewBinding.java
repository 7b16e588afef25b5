// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.CustomRecyclerView;
import com.gartalor.lite.customview.MyExpandableListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYTiKuTypeFragment_ViewBinding implements Unbinder {
  private ZYTiKuTypeFragment target;

  /**
   * Kept so unbind can detach the click listener of the to_bug_but view; view7f090da4 does the
   * same for the last-play layout.
   */
  private View view7f090d9e;

  private View view7f090da4;

  @UiThread
  public ZYTiKuTypeFragment_ViewBinding(final ZYTiKuTypeFragment target, View source) {
    this.target = target;

    // One local view is reused for each view that is both a field and a click source: it is found,
    // cast into the field, stored for unbind, then given a listener.
    View view;
    // choose_tiku_list must be a MyExpandableListView. Any required view missing from the layout,
    // or of another type, makes this constructor throw.
    target.choosetikuList = Utils.findRequiredViewAsType(source, R.id.choose_tiku_list, "field 'choosetikuList'", MyExpandableListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    // findRequiredView and castView split the lookup from the type check, so the same found view
    // serves as the bugBut field and as a click source.
    view = Utils.findRequiredView(source, R.id.to_bug_but, "field 'bugBut' and method 'onClick'");
    target.bugBut = Utils.castView(view, R.id.to_bug_but, "field 'bugBut'", Button.class);
    view7f090d9e = view;
    // DebouncingOnClickListener filters out clicks that come too close to the previous one and
    // forwards the rest to the fragment's onClick. onClick tells the two click sources apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.tikuKSCount = Utils.findRequiredViewAsType(source, R.id.tiku_kaoshi_count_text, "field 'tikuKSCount'", TextView.class);
    target.zhengqueLvView = Utils.findRequiredViewAsType(source, R.id.tiku_shichang_text, "field 'zhengqueLvView'", TextView.class);
    target.tikuLastPlay = Utils.findRequiredViewAsType(source, R.id.tiku_last_play, "field 'tikuLastPlay'", TextView.class);
    target.tikuLastTime = Utils.findRequiredViewAsType(source, R.id.tiku_last_time, "field 'tikuLastTime'", TextView.class);
    // The last-play layout is bound as a RelativeLayout and routed to the same onClick as the bug
    // button.
    view = Utils.findRequiredView(source, R.id.tiku_last_play_layout, "field 'lastPlayLy' and method 'onClick'");
    target.lastPlayLy = Utils.castView(view, R.id.tiku_last_play_layout, "field 'lastPlayLy'", RelativeLayout.class);
    view7f090da4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvTiKu, tiKuSeekBar and modeBanner get no click handlers; they are only looked up and typed.
    target.rvTiKu = Utils.findRequiredViewAsType(source, R.id.rvTiKu, "field 'rvTiKu'", CustomRecyclerView.class);
    target.tiKuSeekBar = Utils.findRequiredViewAsType(source, R.id.tiKuSeekBar, "field 'tiKuSeekBar'", SeekBar.class);
    target.modeBanner = Utils.findRequiredViewAsType(source, R.id.modeBanner, "field 'modeBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a second unbind throws; then every view field is nulled.
    this.target = null;

    target.choosetikuList = null;
    target.noData = null;
    target.bugBut = null;
    target.noDataTextView = null;
    target.freshLayout = null;
    target.tikuKSCount = null;
    target.zhengqueLvView = null;
    target.tikuLastPlay = null;
    target.tikuLastTime = null;
    target.lastPlayLy = null;
    target.rvTiKu = null;
    target.tiKuSeekBar = null;
    target.modeBanner = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // fragment through target.
    view7f090d9e.setOnClickListener(null);
    view7f090d9e = null;
    view7f090da4.setOnClickListener(null);
    view7f090da4 = null;
  }
}
