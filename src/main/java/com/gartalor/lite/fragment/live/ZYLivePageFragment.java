/*
 * Shows one exam's live content as three swipeable tabs. The first two are ZYMyZhiBoFragment
 * lists, told apart by an IsGOngKai flag of 0 and 1, and the third is a ZYZhiBoRecordFragment; all
 * three get the exam id read from the arguments in onCreate. The pager is built in lazyLoad, not
 * in initViews. An EventBus subscription held from onCreate to onDestroy lets a
 * MainFragSelectEvent switch the visible child tab.
 */
package com.gartalor.lite.fragment.live;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.event.MainFragSelectEvent;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZYLivePageFragment extends BaseFragment {
    @BindView(R.id.sliding_tablayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * The order must match the fragment list built in setupViewPager, because titles and pages are
     * paired by index.
     */
    private final String[] titles = {  "专属直播", "公开直播", "直播回放"};
    private int examId;


    private void setupViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle1=new Bundle();
        bundle1.putInt("IsGOngKai", 0);
        bundle1.putInt(ZYMyZhiBoFragment.EXAM_ID_KEY,examId);
        fragmentList.add(ZYMyZhiBoFragment.newInstance(bundle1));
        Bundle bundle2=new Bundle();
        bundle2.putInt("IsGOngKai", 1);
        bundle2.putInt(ZYMyZhiBoFragment.EXAM_ID_KEY,examId);
        fragmentList.add(ZYMyZhiBoFragment.newInstance(bundle2));

        fragmentList.add(ZYZhiBoRecordFragment.newInstance(examId));
        ZYTabVpAdapter adapter = new ZYTabVpAdapter(getChildFragmentManager(), fragmentList, titles, true);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setupWithViewPager(mViewPager, titles, 0);
        // With three pages and a limit of 3 on each side, every child stays alive once created, so
        // switching tabs never recreates a list.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_page;
    }

    @Override
    protected void lazyLoad() {
     setupViewPager();
    }

    @Override
    public void initViews() {


    }

    public static ZYLivePageFragment newInstance(int tagId){
        ZYLivePageFragment zbPageFragment=new ZYLivePageFragment();
        Bundle bundle=new Bundle();
        // The caller's value, a tab position when called from ZYLiveFragment, is stored as the
        // exam id, and onCreate reads it back, so newInstance(2) gives examId 2.
        bundle.putInt("key_examid",tagId);
        zbPageFragment.setArguments(bundle);
        return zbPageFragment;

    }

    /**
     * 设置某个pager为当前页面
     */
    private void setCurrentPage(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(MainFragSelectEvent event) {
        if (event != null) {
            // Negative child-page values are ignored. A value of 5 still reaches setCurrentPage,
            // where ViewPager clamps it to the last tab.
            if (event.getChildPage() >= 0) {
                setCurrentPage(event.getChildPage());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if(getArguments()!=null){
            examId=getArguments().getInt("key_examid");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
