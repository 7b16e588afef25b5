// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.tabview.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the tab strip, the pager and the edit label. The edit label's clicks go to onEdit() and
 * the back arrow's to onBack(); neither method receives the clicked view.
 */
public class ZYMineCourseAgreementActivity_ViewBinding implements Unbinder {
  private ZYMineCourseAgreementActivity target;

  /**
   * Back-arrow view, held so unbind can remove its listener.
   */
  private View view7f090b58;

  /**
   * The same view object as tvEdit, held separately so unbind can still detach its listener after
   * tvEdit is cleared.
   */
  private View viewEdit;

  @UiThread
  public ZYMineCourseAgreementActivity_ViewBinding(ZYMineCourseAgreementActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMineCourseAgreementActivity_ViewBinding(final ZYMineCourseAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException unless the view is this project's SlidingTabLayout.
    target.courseAgreementTab = Utils.findRequiredViewAsType(source, R.id.course_agreement_tab, "field 'courseAgreementTab'", SlidingTabLayout.class);
    target.courseAgreementViewPager = Utils.findRequiredViewAsType(source, R.id.course_agreement_viewpager, "field 'courseAgreementViewPager'", ViewPager.class);
    // A single lookup gives both the tvEdit field and the click target for onEdit.
    view = Utils.findRequiredView(source, R.id.tv_course_agreement_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_course_agreement_edit, "field 'tvEdit'", TextView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_agreement_back, "method 'onBack'");
    view7f090b58 = view;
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
    ZYMineCourseAgreementActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's views are cleared before the listeners are detached; both steps run on every
    // unbind.
    target.courseAgreementTab = null;
    target.courseAgreementViewPager = null;
    target.tvEdit = null;

    viewEdit.setOnClickListener(null);
    viewEdit = null;

    view7f090b58.setOnClickListener(null);
    view7f090b58 = null;
  }
}
