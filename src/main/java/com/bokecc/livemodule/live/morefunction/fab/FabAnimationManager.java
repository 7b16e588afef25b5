package com.bokecc.livemodule.live.morefunction.fab;

import android.view.View;

/**
 * des:展开和收起时的额外动画, called beside the panel's own slide animation
 */
public interface FabAnimationManager {
    void onDefaultFabToggle(View defaultFab, FabOrientation orientation, boolean expanded);

    void onItemExpand(View item, FabOrientation orientation);

    void onItemCollapse(View item, FabOrientation orientation);
}
