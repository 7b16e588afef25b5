/*
 * Builds one TextView per page in a horizontal LinearLayout, restyles the tabs when the selection
 * changes, and paints the sliding underline itself. bind() stores the pager and titles, registers
 * this view as the pager's page listener, rebuilds the tabs and selects the start tab. From then
 * on the pager drives currentTab and currentPositionOffset through onPageScrolled and
 * onPageSelected, while a tab tap works the other way, through setCurrentItem. onDraw and
 * scrollToCurrentTab both read those two fields to place the underline and keep the tab centred.
 * Each style setter redraws, restyles or rebuilds, depending on whether its value is read at draw
 * time, at styling time or when a tab is created.
 */
package com.gartalor.lite.tabview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Scrollable tab strip bound to a ViewPager: one text tab per page (titles given, or the
 * adapter's page titles), a line under the selected tab that follows the pager, and a tap that
 * moves the pager. Sizes are in dp, text sizes in sp.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Told when a tab is tapped: onTabSelect for a new tab, onTabReselect for the current one.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

    /**
     * Holds the tab views in page order, so child i is the tab for page i, and currentTab indexes
     * into it.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab towards the next tab, as last reported by
     * the pager during a swipe.
     */
    private float currentPositionOffset;
    private int tabCount;
    /** Set when the user taps a tab, cleared by subclasses when they rebuild. */
    protected boolean tabClicked;
    private boolean isResetLoad;

    /**
     * A negative value makes the underline as wide as the tab under it; zero or more is a fixed
     * width in dp.
     */
    private float indicatorWidth = -1;
    private float indicatorHeight = 2;
    private int indicatorColor = 0xFFF85959;
    private float textSize = 14;
    private float selectTextSize = 14;
    private int textSelectColor = 0xFFF85959;
    private int textUnselectColor = 0xFF666464;
    private float tabPadding = 10;
    private float textPaddingTB = 0;
    private int textBackground;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport makes the tab row at least as wide as this view. setWillNotDraw(false) is
        // needed because a ViewGroup otherwise skips onDraw, and the underline would never appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, int currentTab) {
        bind(vp, null, currentTab);
    }

    public void setViewPager(ViewPager vp, String[] titles, int currentTab) {
        bind(vp, titles, currentTab);
    }

    /**
     * Gives the pager a FragmentPagerAdapter over the fragments, then binds to it.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments, int currentTab) {
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        bind(vp, titles, currentTab);
    }

    public void setupWithViewPager(ViewPager vp, String[] titles, int currentTab) {
        setViewPager(vp, titles, currentTab);
    }

    public void setupWithViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments, int currentTab) {
        setViewPager(vp, titles, fa, fragments, currentTab);
    }

    public void attachViewPager(ViewPager vp, int currentTab) {
        setViewPager(vp, currentTab);
    }

    public void bindViewPager(ViewPager vp, int currentTab) {
        setViewPager(vp, currentTab);
    }

    private void bind(ViewPager vp, String[] titles, int currentTab) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or its adapter can not be null");
        }
        this.viewPager = vp;
        this.titles = titles;
        // Removing first means that binding the same pager again does not register this view twice
        // and receive every page event twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // The tabs must exist before setCurrentTab runs, because it styles the children and would
        // otherwise find none.
        notifyDataSetChanged();
        setCurrentTab(currentTab);
    }

    /**
     * Rebuilds the tabs from the titles or the pager adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Given titles take precedence over the adapter: with three titles and a five-page
        // adapter, only three tabs are built.
        tabCount = titles != null ? titles.length : (adapter == null ? 0 : adapter.getCount());
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // Keeps the selection inside the new range. For example, currentTab 4 with 3 tabs becomes
        // 2, and with no tabs it becomes 0.
        if (currentTab >= tabCount) {
            currentTab = Math.max(0, tabCount - 1);
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        int padLR = dp2px(tabPadding);
        int padTB = dp2px(textPaddingTB);
        tab.setPadding(padLR, padTB, padLR, padTB);
        if (textBackground != 0) {
            tab.setBackgroundResource(textBackground);
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // tabClicked is set on every tap, whether or not the tab is new. setCurrentItem
                // leads the pager to call onPageSelected, which updates currentTab and the styles,
                // so the tap itself does no restyling.
                tabClicked = true;
                if (currentTab != position) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        // The tab fills the strip's height, so the underline drawn at the bottom sits directly
        // under each tab.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : textSize);
            tab.setSelected(selected);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        // Returns while no tabs are built, or when the pager reports a page past the built tabs,
        // as happens when there are fewer titles than pages.
        if (tabCount <= 0 || currentTab >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Scrolls so that the tab, shifted by the swipe fraction, is centred. Tab left 300, width
        // 100, offset 0.5 and view width 400 give 300 + 50 - 150 = 200.
        smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the same guard as scrollToCurrentTab; in addition, a zero or negative indicator
        // height draws nothing.
        if (tabCount <= 0 || currentTab >= tabsContainer.getChildCount() || indicatorHeight <= 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // During a swipe, both edges move linearly towards the next tab: current 0..100, next
        // 100..250 and offset 0.4 give left 40 and right 160.
        if (currentPositionOffset > 0 && currentTab < tabCount - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // A fixed width is centred on the interpolated tab rather than aligned to its left edge.
        float width = indicatorWidth >= 0 ? dp2px(indicatorWidth) : right - left;
        float center = (left + right) / 2;
        indicatorPaint.setColor(indicatorColor);
        // The bar ends at the bottom padding edge and rises indicatorHeight dp from there.
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - width / 2, bottom - dp2px(indicatorHeight), center + width / 2, bottom, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the underline and the scroll follow the drag; text styles change later, in
        // onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setCurrentTab(int currentTab) {
        // The value goes straight to the pager and to updateTabStyles; an index past the tabs
        // leaves every tab unselected.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks that the pages reload their data when shown again (kept for the hosts).
     */
    public void setIsResetLoad(boolean isResetLoad) {
        this.isResetLoad = isResetLoad;
    }

    /**
     * Only onDraw reads the indicator fields, so these setters need nothing more than a redraw.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float heightDp) {
        this.indicatorHeight = heightDp;
        invalidate();
    }

    public void setIndicatorWidth(float widthDp) {
        this.indicatorWidth = widthDp;
        invalidate();
    }

    /**
     * Text sizes and colours are read by updateTabStyles, so the existing tabs are restyled in
     * place.
     */
    public void setTextsize(float sp) {
        this.textSize = sp;
        updateTabStyles();
    }

    public void setSelectTextsize(float sp) {
        this.selectTextSize = sp;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabStyles();
    }

    /**
     * Padding and background are applied only in addTab, so the tabs are rebuilt. Before a pager
     * is bound, the value is simply kept for the first build.
     */
    public void setTabTruePadding(float dp) {
        this.tabPadding = dp;
        notifyIfBound();
    }

    public void setTextPaddingTB(float dp) {
        this.textPaddingTB = dp;
        notifyIfBound();
    }

    public void setTextBackGround(int resId) {
        this.textBackground = resId;
        notifyIfBound();
    }

    private void notifyIfBound() {
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
