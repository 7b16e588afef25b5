package com.gartalor.lite.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments with their tab titles that keeps every page's fragment
 * alive once created (pages are never destroyed when scrolled away).
 */
public class ZYTabVpCacheAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final List<Fragment> fragments;
    private final List<String> titles;

    public ZYTabVpCacheAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fm = fm;
        this.fragments = fragments;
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
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fragment that an earlier adapter of this pager left under the page's tag gives way
        // to this list's, whose view would otherwise never be shown.
        Fragment left = fm.findFragmentByTag("android:switcher:" + container.getId() + ":" + position);
        if (left != null && left != fragments.get(position)) {
            fm.beginTransaction().remove(left).commitNowAllowingStateLoss();
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // kept: the fragment stays attached so its state survives
    }
}
