/*
 * Binds the fragment's five view fields by finding each required id in the inflated view as the
 * declared type, and sets them all back to null on unbind. One instance serves a single bind and
 * unbind pair.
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

public class ZYTiKuGongKaoShouCangFragment_ViewBinding implements Unbinder {
    private ZYTiKuGongKaoShouCangFragment target;

    @UiThread
    public ZYTiKuGongKaoShouCangFragment_ViewBinding(ZYTiKuGongKaoShouCangFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and the string names the field in that error.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_jilu_data_layout, "field 'noData'", RelativeLayout.class);
        target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.group_gongkao, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYTiKuGongKaoShouCangFragment target = this.target;
        // A second unbind call throws here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind call detectable.
        this.target = null;

        target.mListView = null;
        target.noData = null;
        target.freshLayout = null;
        target.noDataTextView = null;
        target.radioGroup = null;
    }
}
