// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment.exam;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYTiKuTwoLanMuTypeFragment_ViewBinding implements Unbinder {
  private ZYTiKuTwoLanMuTypeFragment target;

  @UiThread
  public ZYTiKuTwoLanMuTypeFragment_ViewBinding(ZYTiKuTwoLanMuTypeFragment target, View source) {
    this.target = target;

    // lanMuTab must be a SlidingTabLayout and lanMuViewPager a ViewPager in the layout, or binding
    // throws naming the field.
    target.lanMuTab = Utils.findRequiredViewAsType(source, R.id.tiku_lanmu_tab, "field 'lanMuTab'", SlidingTabLayout.class);
    target.lanMuViewPager = Utils.findRequiredViewAsType(source, R.id.tiku_lanmu_viewpager, "field 'lanMuViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuTwoLanMuTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind both fields are null. The fragment's setUserVisibleHint checks lanMuViewPager
    // for null, so a late hint then does nothing.
    target.lanMuTab = null;
    target.lanMuViewPager = null;
  }
}
