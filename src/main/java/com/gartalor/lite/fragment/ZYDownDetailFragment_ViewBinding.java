// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ZYDownDetailFragment_ViewBinding implements Unbinder {
  private ZYDownDetailFragment target;

  @UiThread
  public ZYDownDetailFragment_ViewBinding(ZYDownDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, so a null view is
    // never stored here.
    target.recyDownDetail = Utils.findRequiredViewAsType(source, R.id.recy_down_detail, "field 'recyDownDetail'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_down_detail_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.recyDownDetail = null;
    target.tvEmpty = null;
  }
}
