package com.gartalor.lite.menu;

import android.view.View;

/**
 * Told which item of the context menu was tapped.
 */
public interface MenuItemListener {
    void onMenuItemClick(View clickedView, int position);
}
