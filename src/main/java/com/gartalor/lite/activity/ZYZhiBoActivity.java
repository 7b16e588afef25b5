/*
 * Shows a two-tab pager of live-course lists under the current subject name, with a back button
 * and a switch button that opens ZYGanXinQuCourseActivity. Both tabs are ZYMyZhiBoFragment
 * instances that differ only in the IsGOngKai bundle value: 0 for the first tab and 1 for the
 * second. The subject name is read from AppSettings on create and again on each resume.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.fragment.live.ZYMyZhiBoFragment;
import com.gartalor.lite.tabview.TabIndicator;
import com.gartalor.lite.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYZhiBoActivity extends FragmentActivity {
    @BindView(R.id.zhibo_indicator)
    TabIndicator mIndicator;
    @BindView(R.id.zhibo_tab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.zhibo_subject_name)
    TextView subjectNameText;
    /**
     * Tab order follows this list: index 0 is paired with the zhibo_user title and index 1 with
     * zhibo_open.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick({R.id.zhibo_back, R.id.zhibo_qiehuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhibo_back:
                ZYZhiBoActivity.this.finish();
                break;
            case R.id.zhibo_qiehuan:
                Intent intent = new Intent(ZYZhiBoActivity.this, ZYGanXinQuCourseActivity.class);
                ZYZhiBoActivity.this.startActivity(intent);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the application in both its general and its side activity lists.
        ZYApplication.getInstance().addActivity(this);
        ZYApplication.getInstance().addSideActivity (this); 
		StatusBarUtils util = new StatusBarUtils(this);
		util.setBackgroundResource(R.drawable.activity_title_bg);
		setContentView(R.layout.activity_zhibo);
        PushAgent.getInstance(this).onAppStart();
		// Binding must follow setContentView, since the views it looks up exist only once the
		// layout is inflated.
		ButterKnife.bind(this);

		subjectNameText.setText(AppSettings.getChildExamName());
		Bundle mybundle = new Bundle();
		mybundle.putInt("IsGOngKai", 0);
		ZYMyZhiBoFragment myCourseFragment = ZYMyZhiBoFragment.newInstance(mybundle);
		fragments.add(myCourseFragment);
		Bundle openbundle = new Bundle();
		openbundle.putInt("IsGOngKai", 1);
		ZYMyZhiBoFragment openCourseFragment = ZYMyZhiBoFragment.newInstance(openbundle);
		fragments.add(openCourseFragment);
		// Titles match fragments by index, so both arrays must keep the same order and length.
		String[] titles = {getResources().getString(R.string.zhibo_user), getResources().getString(R.string.zhibo_open)};
		ZYTabVpAdapter mAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
		mViewPager.setAdapter(mAdapter);
		mIndicator.setupWithViewPager(mViewPager, this.getResources().getDimensionPixelOffset(R.dimen.tab_indicator_minwidth),
                null, true);
    }

    @Override
    public void onPause () {
	super.onPause();
	MobclickAgent.onPause(this);
    }

    @Override
    public void onResume () {
    super.onResume();
	// Re-reads the subject name so that a change made while another screen, such as the switch
	// screen, was on top shows on return.
	subjectNameText.setText(AppSettings.getChildExamName());
	MobclickAgent.onResume(this);
    }
}
