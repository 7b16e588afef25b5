// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYNewsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, so a second unbind throws.
   */
  private ZYNewsListActivity target;

  /**
   * The back button view, kept so unbind can remove its click listener.
   */
  private View view7f090b75;

  @UiThread
  public ZYNewsListActivity_ViewBinding(ZYNewsListActivity target) {
    // Binds against the window's decor view, so the three fields and the back button must exist in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYNewsListActivity_ViewBinding(final ZYNewsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The string names the
    // field in that error.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_news_list_empty, "field 'tvEmpty'", TextView.class);
    target.srlNews = Utils.findRequiredViewAsType(source, R.id.srl_news_list, "field 'srlNews'", SmartRefreshLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news_list, "field 'rvNews'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_news_list_back, "method 'onBack'");
    view7f090b75 = view;
    // DebouncingOnClickListener drops repeated rapid clicks, so a quick double tap reaches onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYNewsListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so the views are no longer reachable through it.
    target.tvEmpty = null;
    target.srlNews = null;
    target.rvNews = null;

    view7f090b75.setOnClickListener(null);
    view7f090b75 = null;
  }
}
