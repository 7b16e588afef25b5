/*
 * Lays out, in code, a fragment container above a row of five tab labels, and keeps one fragment
 * per tab, found again by its tag. Every page change goes through showPage, whether it comes from
 * a tab click, the launch or a new intent, or a restored state. currentPage, saved as "page",
 * makes repeated calls do nothing. selectChildPage follows a page switch and waits for a layout
 * pass with a MainFragSelectEvent subscriber before posting the inner tab.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.event.MainFragSelectEvent;
import com.gartalor.lite.fragment.ZYMainFragment;
import com.gartalor.lite.fragment.ZYPersonalFragment;
import com.gartalor.lite.fragment.exam.ZYTiKuFragment;
import com.gartalor.lite.fragment.live.ZYLiveFragment;
import com.gartalor.lite.fragment.revision.ZYCourseHomeItemFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: a tab bar over five pages, home (0), courses (1), live (2), question bank (3)
 * and me (4). The page shown first comes from the extra "page", else from "fragmentType" (the
 * page a login flow returns to) or the deep-link "schType"; a new intent switches the page.
 * "childpage" picks the inner tab of the page shown.
 */
public class MainActivity extends AppCompatActivity {

    private static final String[] TAB_TITLES = {"首页", "课程", "直播", "题库", "我的"};
    private static final String[] TAB_TAGS = {"tab_home", "tab_course", "tab_live", "tab_tiku", "tab_mine"};

    /**
     * One per tab, index equal to the page number, filled by buildContentView and marked selected
     * by showPage.
     */
    private final TextView[] tabViews = new TextView[TAB_TITLES.length];
    private int containerId;
    /**
     * -1 means no page is shown yet, so the first showPage call is never skipped as a repeat.
     */
    private int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        if (savedInstanceState != null) {
            // Fragments restored with the state keep their tags, so showPage shows and hides them
            // instead of adding new ones; the childpage request is not applied again.
            currentPage = -1;
            showPage(savedInstanceState.getInt("page", 0));
        } else {
            showPage(pageOf(getIntent()));
            selectChildPage(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(pageOf(intent));
        selectChildPage(intent);
    }

    /**
     * The inner tab a caller names with "childpage" (the live page's 专属/公开/回放), told to the
     * page's fragments once they are laid out and listening.
     */
    private void selectChildPage(Intent intent) {
        if (intent == null || !intent.hasExtra("childpage")) {
            return;
        }
        final int childPage = intent.getIntExtra("childpage", 0);
        final View container = findViewById(containerId);
        // The listener stays on and checks at every layout pass until some subscriber for
        // MainFragSelectEvent exists, then removes itself and posts once.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The fragment just added by showPage is attached only after the committed
                // transaction runs, so a post made at once could find no subscriber.
                if (EventBus.getDefault().hasSubscriberForEvent(MainFragSelectEvent.class)) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    EventBus.getDefault().post(new MainFragSelectEvent(childPage));
                }
            }
        });
        // Forces at least one layout pass, so the check runs even when nothing else changes on
        // screen.
        container.requestLayout();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", currentPage);
    }

    /**
     * "page" wins over "fragmentType", which wins over "schType"; anything outside 0 to 4 becomes
     * home. E.g. schType "3" gives 3, "7" gives 0, and "-1" fails isDigitsOnly and gives 0.
     */
    private int pageOf(Intent intent) {
        int page = 0;
        if (intent == null) {
            return page;
        }
        if (intent.hasExtra("page")) {
            page = intent.getIntExtra("page", 0);
        } else if (intent.hasExtra("fragmentType")) {
            page = intent.getIntExtra("fragmentType", 0);
        } else {
            String schType = intent.getStringExtra("schType");
            if (!TextUtils.isEmpty(schType) && TextUtils.isDigitsOnly(schType)) {
                page = Integer.parseInt(schType);
            }
        }
        return page >= 0 && page < TAB_TITLES.length ? page : 0;
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        // Height 0 with weight 1 gives the container all the height left above the tab bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout tabBar = new LinearLayout(this);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // 8 dp turned into pixels: at density 2.0 the padding is 16 px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            final int page = i;
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(page);
                }
            });
            tabViews[i] = tab;
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void showPage(int page) {
        // Tapping the tab already shown does nothing.
        if (page == currentPage) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // Pages are made on first show and then only hidden, so each keeps its state while
            // another tab is shown.
            Fragment fragment = fm.findFragmentByTag(TAB_TAGS[i]);
            if (i == page) {
                if (fragment == null) {
                    transaction.add(containerId, createPage(i), TAB_TAGS[i]);
                } else {
                    transaction.show(fragment);
                    // The visible hint follows show and hide, true only for the page being shown.
                    fragment.setUserVisibleHint(true);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
            tabViews[i].setSelected(i == page);
        }
        // Allowing state loss keeps a switch after onSaveInstanceState, as from onNewIntent, from
        // throwing.
        transaction.commitAllowingStateLoss();
        // Set at once though the transaction runs later, so a second call with the same page
        // before then is already skipped.
        currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private Fragment createPage(int page) {
        switch (page) {
            case 1: {
                Bundle bundle = new Bundle();
                // The subject id is read only when the course page is first made; a later change
                // in AppSettings does not reach a page already added.
                bundle.putInt("SubjectId", AppSettings.getSelectGanxinquId());
                return ZYCourseHomeItemFragment.newInstance(bundle);
            }
            case 2:
                return new ZYLiveFragment();
            case 3:
                return new ZYTiKuFragment();
            case 4:
                return new ZYPersonalFragment();
            default:
                return new ZYMainFragment();
        }
    }
}
