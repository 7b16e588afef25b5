/*
 * Fills the fragment's five view fields from the inflated layout and clears them again on unbind,
 * which the fragment calls from onDestroy.
 */
package com.gartalor.lite.fragment.exam;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gartalor.lite.R;

/**
 * 题库公考记录页面ViewBinding
 */
public class ZYTiKuGongKaoRecordFragment_ViewBinding implements Unbinder {
    private ZYTiKuGongKaoRecordFragment target;

    @UiThread
    public ZYTiKuGongKaoRecordFragment_ViewBinding(ZYTiKuGongKaoRecordFragment target, View source) {
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_jilu_data_layout, "field 'noData'", RelativeLayout.class);
        target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.group_gongkao, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYTiKuGongKaoRecordFragment target = this.target;
        // A second unbind throws; target is cleared before the fields so the binding keeps no
        // reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListView = null;
        target.noData = null;
        target.freshLayout = null;
        target.noDataTextView = null;
        target.radioGroup = null;
    }
}
