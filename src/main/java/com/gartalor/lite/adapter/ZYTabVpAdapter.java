package com.gartalor.lite.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments with their tab titles. With refresh set (or after
 * setFragments), every page is rebuilt on notifyDataSetChanged.
 */
public class ZYTabVpAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    private boolean refresh;

    public ZYTabVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments, titles, false);
    }

    public ZYTabVpAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles, boolean refresh) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
        this.refresh = refresh;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        this.refresh = true;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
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
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "";
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return refresh ? POSITION_NONE : super.getItemPosition(object);
    }
}
