/*
 * Assigns the recommended-course screen's text views, image view and two lists to fields on the
 * activity, and sends clicks on the price label and the back button to the activity's onClick.
 * Both click listeners are debouncing wrappers, so the activity receives a click only after the
 * wrapper lets it through. unbind() reverses all of this: it sets every field to null, removes
 * both listeners, and throws if the bindings were already cleared. Create and unbind on the UI
 * thread, and do not touch the bound fields after unbind.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartalor.lite.R;

public class ZYRecommendCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private ZYRecommendCourseActivity target;

  /**
   * Kept so unbind() can remove the click listener set on it; without it there is nothing left to
   * detach from after the fields are nulled.
   */
  private View priceTextView;

  private View backView;

  @UiThread
  public ZYRecommendCourseActivity_ViewBinding(ZYRecommendCourseActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYRecommendCourseActivity_ViewBinding(final ZYRecommendCourseActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCourseTitleView = Utils.findRequiredViewAsType(source, R.id.course_title_textview, "field 'mCourseTitleView'", TextView.class);
    target.mBuyCourseView = Utils.findRequiredViewAsType(source, R.id.buy_course_count_textview, "field 'mBuyCourseView'", TextView.class);
    // Looked up as a plain View first because the same view both fills mPriceView and gets a
    // listener; the description string names both uses in the failure message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.price_textview, "field 'mPriceView' and method 'onClick'");
    target.mPriceView = Utils.castView(view, R.id.price_textview, "field 'mPriceView'", TextView.class);
    priceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCourseDetailView = Utils.findRequiredViewAsType(source, R.id.course_detail_imageview, "field 'mCourseDetailView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_name, "field 'nameView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_count, "field 'countView'", TextView.class);
    target.course_tuijan_buy_text = Utils.findRequiredViewAsType(source, R.id.course_tuijan_buy_text, "field 'course_tuijan_buy_text'", TextView.class);
    target.buyView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_buy, "field 'buyView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_price, "field 'priceView'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'mList'", RecyclerView.class);
    target.rvCourseImgList = Utils.findRequiredViewAsType(source, R.id.rvCourseImgList, "field 'rvCourseImgList'", RecyclerView.class);
    // The back button has no field on the activity and is bound only for its click handler, so it
    // is stored here just for unbind().
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYRecommendCourseActivity target = this.target;
    // A second unbind() fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseTitleView = null;
    target.mBuyCourseView = null;
    target.mPriceView = null;
    target.mCourseDetailView = null;
    target.nameView = null;
    target.countView = null;
    target.course_tuijan_buy_text = null;
    target.buyView = null;
    target.priceView = null;
    target.mList = null;
    target.rvCourseImgList = null;

    // Listeners are detached after the fields are cleared; doing so breaks the link from the views
    // back to the activity through the anonymous listeners.
    priceTextView.setOnClickListener(null);
    priceTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
