package com.app.hubert.guide.listener;

/**
 * Stand-in for NewbieGuide's OnPageChangedListener: told the index of each page as it shows.
 */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
