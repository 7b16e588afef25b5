/*
 * Binds the activity's views and click handlers. The constructor looks up each view by id, assigns
 * it to the matching activity field, and gives the back and save views debounced listeners that
 * both call onViewClicked. unbind reverses this.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.youth.banner.Banner;

public class ZYInvoiceElecImgActivity_ViewBinding implements Unbinder {
  private ZYInvoiceElecImgActivity target;

  private View backImgView;

  private View invoiceSaveView;

  @UiThread
  public ZYInvoiceElecImgActivity_ViewBinding(ZYInvoiceElecImgActivity target) {
    // Binds against the window's decor view, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYInvoiceElecImgActivity_ViewBinding(final ZYInvoiceElecImgActivity target, View source) {
    this.target = target;

    View view;
    target.heardTitle = Utils.findRequiredViewAsType(source, R.id.heardTitle, "field 'heardTitle'", TextView.class);
    // The back view is both a field and a click target; the save view below is only a click
    // target.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.pdfBanner, "field 'mBanner'", Banner.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invoice_save, "method 'onViewClicked'");
    invoiceSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYInvoiceElecImgActivity target = this.target;
    // A second unbind throws. It clears the fields and listeners so the views no longer reference
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heardTitle = null;
    target.backImg = null;
    target.mBanner = null;
    target.tvCurrent = null;
    target.tvTotal = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    invoiceSaveView.setOnClickListener(null);
    invoiceSaveView = null;
  }
}
