package com.bokecc.livemodule.live.morefunction.fab;

import android.widget.LinearLayout;

/**
 * des:子浮动按钮点击回调, with the item's layout and its tag
 */
public interface FabClickListener {
    void onFabItemClick(LinearLayout view, Object tag);
}
