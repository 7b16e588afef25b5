package com.gartalor.lite.tabview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Material tab strip bound to a ViewPager, with a minimum tab width; in fill mode the tabs share
 * the strip's width equally, otherwise it scrolls.
 */
public class TabIndicator extends TabLayout {

    public TabIndicator(Context context) {
        super(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds to the pager (titles from its adapter); the listener, when given, also hears the
     * pager's page changes.
     */
    public void setupWithViewPager(ViewPager viewPager, int minTabWidth, ViewPager.OnPageChangeListener listener, boolean fill) {
        setTabMode(fill ? MODE_FIXED : MODE_SCROLLABLE);
        setTabGravity(fill ? GRAVITY_FILL : GRAVITY_CENTER);
        setupWithViewPager(viewPager);
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                tab.view.setMinimumWidth(minTabWidth);
            }
        }
    }
}
