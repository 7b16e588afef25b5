/*
 * Assigns ZYKaoshiRecordFragment's three annotated view fields from the inflated layout and clears
 * them again on unbind. ButterKnife.bind creates this object, and the fragment keeps it as its
 * Unbinder until onDestroyView.
 */
package com.gartalor.lite.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartalor.lite.R;
import com.gartalor.lite.customview.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZYKaoshiRecordFragment_ViewBinding implements Unbinder {
  private ZYKaoshiRecordFragment target;

  @UiThread
  public ZYKaoshiRecordFragment_ViewBinding(ZYKaoshiRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiTypeView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", ExpandableListView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYKaoshiRecordFragment target = this.target;
    // A second unbind throws. Nulling target first means the binder no longer references the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any late callback must check them before
    // use.
    target.multipleStatusView = null;
    target.mListView = null;
    target.freshLayout = null;
  }
}
