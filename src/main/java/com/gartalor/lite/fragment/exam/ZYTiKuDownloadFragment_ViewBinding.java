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

public class ZYTiKuDownloadFragment_ViewBinding implements Unbinder {
  private ZYTiKuDownloadFragment target;

  @UiThread
  public ZYTiKuDownloadFragment_ViewBinding(ZYTiKuDownloadFragment target, View source) {
    this.target = target;

    // Both views are required: a layout lacking either id, or holding another type there, makes
    // binding throw with the field name.
    target.recyTikuDownload = Utils.findRequiredViewAsType(source, R.id.recy_tiku_download, "field 'recyTikuDownload'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_tiku_download_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownloadFragment target = this.target;
    // The target is nulled before the fields, so a repeated unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyTikuDownload = null;
    target.tvEmpty = null;
  }
}
