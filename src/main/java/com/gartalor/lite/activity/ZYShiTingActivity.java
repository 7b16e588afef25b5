/*
 * Shows a screen that hosts one ZYShiTingFragment in a ViewPager, titled from the launching
 * intent. init reads the ExamId and ExamName extras, sets the title and hands both values to the
 * fragment. The lifecycle callbacks report to the Umeng analytics agent, and the back image closes
 * the screen.
 */
package com.gartalor.lite.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.fragment.ZYShiTingFragment;

import java.util.ArrayList;
import java.util.List;

public class ZYShiTingActivity extends BaseActivity{

	@BindView(R.id.shiting_back)
	ImageView backImage;
	@BindView(R.id.shiting_viewpager)
	ViewPager mViewPager;
    @BindView(R.id.tvTitle)
	TextView tvTitle;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_shiting;
	}

	@Override
	public void init() {
		// ExamId falls back to 3 when the intent has no such extra; ExamName has no default and
		// may be null.
		int ExamId = getIntent().getIntExtra("ExamId", 3);
        String ExamName = getIntent().getStringExtra("ExamName");
        // A null name gets a fixed fallback title, but the null is still passed on to the
        // fragment.
        if (ExamName != null) {
            tvTitle.setText(ExamName);
        } else {
            tvTitle.setText("栏目");
        }
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(ZYShiTingFragment.newInstance(ExamId, ExamName));
		// The adapter gets a one-element list, so the pager has a single page; the third argument
		// is null.
		ZYTabVpAdapter adapter  = new ZYTabVpAdapter(getSupportFragmentManager(),fragmentList,null);
		mViewPager.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause report below, so the agent sees each visit to this screen start
		// and end.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@OnClick({R.id.shiting_back})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shiting_back:
			finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
