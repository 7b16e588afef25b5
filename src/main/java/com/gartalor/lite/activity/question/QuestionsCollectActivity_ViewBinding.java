// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.activity.question;

import android.view.View;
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
 * Binds QuestionsCollectActivity's tab strip and view pager and routes back-icon clicks to onBack.
 * unbind reverses this.
 */
public class QuestionsCollectActivity_ViewBinding implements Unbinder {
  private QuestionsCollectActivity target;

  /**
   * Held so unbind can clear the back icon's listener.
   */
  private View view7f090bbe;

  @UiThread
  public QuestionsCollectActivity_ViewBinding(QuestionsCollectActivity target) {
    // Uses the decor view as the lookup root, so it needs the activity's content to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsCollectActivity_ViewBinding(final QuestionsCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // SlidingTabLayout.
    target.questionCollectTab = Utils.findRequiredViewAsType(source, R.id.question_collect_tab, "field 'questionCollectTab'", SlidingTabLayout.class);
    target.questionCollectViewPager = Utils.findRequiredViewAsType(source, R.id.question_collect_viewpager, "field 'questionCollectViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_question_collect_back, "method 'onBack'");
    view7f090bbe = view;
    // The debounced listener drops a repeat tap before clicks are re-enabled, so onBack runs once.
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
    QuestionsCollectActivity target = this.target;
    // Throws on a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionCollectTab = null;
    target.questionCollectViewPager = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    view7f090bbe.setOnClickListener(null);
    view7f090bbe = null;
  }
}
