package com.gartalor.lite.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;

/**
 * Q&A tab of the course players. Its two buttons open the ask panel (QuestionAnsterAskFragment)
 * and the my-questions panel (QuestionAnsterMyFragment) over the tab; each panel is added once
 * under its class name as tag and hides itself when closed.
 */
public class QuestionAnsterFragment extends BaseFragment {

    private static final String TAG_ASK = "QuestionAnsterAskFragment";
    private static final String TAG_MY = "QuestionAnsterMyFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_anster;
    }

    @OnClick({R.id.tv_question_anster_ask, R.id.tv_question_anster_my})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_question_anster_ask) {
            showPanel(TAG_ASK, TAG_MY);
        } else {
            showPanel(TAG_MY, TAG_ASK);
        }
    }

    // Shows the panel with the tag (adding it the first time) and hides the other one.
    private void showPanel(String tag, String otherTag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment other = getChildFragmentManager().findFragmentByTag(otherTag);
        if (other != null) {
            transaction.hide(other);
        }
        Fragment panel = getChildFragmentManager().findFragmentByTag(tag);
        if (panel == null) {
            panel = TAG_ASK.equals(tag) ? new QuestionAnsterAskFragment() : new QuestionAnsterMyFragment();
            transaction.add(R.id.fl_question_anster_panel, panel, tag);
        } else {
            transaction.show(panel);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuestionAnsterFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QuestionAnsterFragment");
    }
}
