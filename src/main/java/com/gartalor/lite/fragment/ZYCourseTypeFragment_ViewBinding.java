// Generated code from Butter Knife. Do not modify!
package com.gartalor.lite.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the list field and the status-view field of a ZYCourseTypeFragment from its layout and
 * clears them in unbind. It sets no listeners.
 */
public class ZYCourseTypeFragment_ViewBinding implements Unbinder {
  private ZYCourseTypeFragment target;

  @UiThread
  public ZYCourseTypeFragment_ViewBinding(ZYCourseTypeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout change fails at bind time.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.course_type_list, "field 'mListView'", RecyclerView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_type_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be nulled after this.target is cleared. A second call then
    // hits the null check and throws.
    ZYCourseTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mMultipleStatusView = null;
  }
}
