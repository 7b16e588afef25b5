package com.gartalor.lite.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.AgreementEvenBusBeen;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.fragment.order.CourseAgreementFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * My course agreements: one CourseAgreementFragment per agreement type (0, 1 and 2, the signed
 * list) as tabs.
 */
public class ZYMineCourseAgreementActivity extends BaseActivity {

    @BindView(R.id.course_agreement_tab)
    SlidingTabLayout courseAgreementTab;
    @BindView(R.id.course_agreement_viewpager)
    ViewPager courseAgreementViewPager;
    @BindView(R.id.tv_course_agreement_edit)
    TextView tvEdit;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_course_agreement;
    }

    @Override
    public void init() {
        for (int type = 0; type < 3; type++) {
            CourseAgreementFragment fragment = new CourseAgreementFragment();
            Bundle args = new Bundle();
            args.putInt("agreement_type", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        String[] titles = {"课程协议", "补充协议", "已签署"};
        courseAgreementViewPager.setOffscreenPageLimit(2);
        courseAgreementViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        courseAgreementTab.setViewPager(courseAgreementViewPager, 0);
        courseAgreementViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEditButton();
            }
        });
        showEditButton();
        EventBus.getDefault().register(this);
    }

    // The pages post 1 after each load (shown for a non-empty list of a type other than 2) and 2
    // after a sent mail. All three load at once and the event does not say which page posted it,
    // so the button follows that flag as the shown page's list gives it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreementEvent(AgreementEvenBusBeen event) {
        if (event.getEvenBusType() == 2) {
            // The mail was sent from the shown page's edit mode: back to browsing.
            ((CourseAgreementFragment) fragments.get(courseAgreementViewPager.getCurrentItem())).toggleEditMode(tvEdit);
        }
        showEditButton();
    }

    private void showEditButton() {
        int shown = courseAgreementViewPager.getCurrentItem();
        CourseAgreementFragment page = (CourseAgreementFragment) fragments.get(shown);
        List<CourseAgreementInfo.ResultDataBean> list = page.getAgreementList();
        tvEdit.setVisibility(shown != 2 && list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
        // The label is the shown page's: 取消 while that page is selecting.
        tvEdit.setText(page.isEditMode() ? R.string.cancel : R.string.label_tv_course_agreement_edit);
    }

    // "Send to mailbox" puts the shown list into selection mode; tapped again it cancels.
    @OnClick(R.id.tv_course_agreement_edit)
    public void onEdit() {
        ((CourseAgreementFragment) fragments.get(courseAgreementViewPager.getCurrentItem())).toggleEditMode(tvEdit);
    }

    @OnClick(R.id.iv_course_agreement_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
