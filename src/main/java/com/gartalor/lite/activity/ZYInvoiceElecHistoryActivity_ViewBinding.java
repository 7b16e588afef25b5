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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets the list and empty-text fields and sends the back button's clicks to onBack.
 */
public class ZYInvoiceElecHistoryActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecHistoryActivity target;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view7f090aa9;

  @UiThread
  public ZYInvoiceElecHistoryActivity_ViewBinding(ZYInvoiceElecHistoryActivity target) {
    // Views come from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecHistoryActivity_ViewBinding(final ZYInvoiceElecHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view has the wrong type.
    target.recyInvoiceHistory = Utils.findRequiredViewAsType(source, R.id.recy_invoice_history, "field 'recyInvoiceHistory'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_invoice_history_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invoice_history_back, "method 'onBack'");
    view7f090aa9 = view;
    // Rapid repeat taps are dropped, so onBack runs once.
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
    ZYInvoiceElecHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.recyInvoiceHistory = null;
    target.tvEmpty = null;

    // Detaching the listener drops its reference to the activity.
    view7f090aa9.setOnClickListener(null);
    view7f090aa9 = null;
  }
}
