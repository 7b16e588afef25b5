package com.gartalor.lite.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter for the channel tabs: fragments with their titles. With refresh set, all pages
 * are rebuilt on notifyDataSetChanged, so a changed channel list shows at once.
 */
public class ZYTabAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;
    private final boolean refresh;

    public ZYTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments, titles, false);
    }

    public ZYTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles, boolean refresh) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
        this.refresh = refresh;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return refresh ? POSITION_NONE : super.getItemPosition(object);
    }
}
