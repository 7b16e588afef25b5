// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment.exam;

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

public class ZYTiKuDownDetailFragment_ViewBinding implements Unbinder {
  private ZYTiKuDownDetailFragment target;

  @UiThread
  public ZYTiKuDownDetailFragment_ViewBinding(ZYTiKuDownDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or holds another
    // view type. The layout must therefore contain both views with these ids and types.
    target.recyTikuDownDetail = Utils.findRequiredViewAsType(source, R.id.recy_tiku_down_detail, "field 'recyTikuDownDetail'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tiku_down_detail_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownDetailFragment target = this.target;
    // A second unbind throws rather than passing silently. The target is dropped first so the
    // binding stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyTikuDownDetail = null;
    target.tvEmpty = null;
  }
}
