// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.EditText;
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
 * Binds three view fields and two click targets. Both click targets call onViewClicked(View),
 * which separates back from send by id.
 */
public class ZYMineCourseAgreementMailboxActivity_ViewBinding implements Unbinder {
  private ZYMineCourseAgreementMailboxActivity target;

  /**
   * Back-arrow view, held so unbind can detach its listener.
   */
  private View view7f090b5c;

  /**
   * Send view, held for the same reason.
   */
  private View view7f090b5d;

  @UiThread
  public ZYMineCourseAgreementMailboxActivity_ViewBinding(
      ZYMineCourseAgreementMailboxActivity target) {
    // Looks up views under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMineCourseAgreementMailboxActivity_ViewBinding(
      final ZYMineCourseAgreementMailboxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or of another type; the quoted
    // text names the field in that message.
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_agreement_mailbox_num, "field 'tvSelectNum'", TextView.class);
    target.etMailbox = Utils.findRequiredViewAsType(source, R.id.et_agreement_mailbox, "field 'etMailbox'", EditText.class);
    target.recyMailbox = Utils.findRequiredViewAsType(source, R.id.recy_agreement_mailbox, "field 'recyMailbox'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_agreement_mailbox_back, "method 'onViewClicked'");
    view7f090b5c = view;
    // The debouncing listener drops clicks until the main thread re-enables it, so a quick double
    // tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_mailbox_send, "method 'onViewClicked'");
    view7f090b5d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMineCourseAgreementMailboxActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectNum = null;
    target.etMailbox = null;
    target.recyMailbox = null;

    // Detaching the listeners leaves the two views without a reference back to the activity.
    view7f090b5c.setOnClickListener(null);
    view7f090b5c = null;
    view7f090b5d.setOnClickListener(null);
    view7f090b5d = null;
  }
}
