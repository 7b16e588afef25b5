package com.youth.banner.listener;

/**
 * Stand-in for banner 1.4 OnBannerListener: told which item (0-based) was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
