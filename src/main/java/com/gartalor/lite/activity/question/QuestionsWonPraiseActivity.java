/*
 * Hosts a ZYMyQuestionFragment in the shared question container layout. It sets the header title
 * and adds the fragment only when the container is empty.
 */
package com.gartalor.lite.activity.question;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.fragment.question.ZYMyQuestionFragment;

/**
 * Praise won, from the personal page: my own questions, each row with the likes it got.
 */
public class QuestionsWonPraiseActivity extends BaseActivity {

    @BindView(R.id.tv_question_container_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_container;
    }

    @Override
    public void init() {
        tvTitle.setText("获赞");
        // After the activity is recreated, the fragment manager restores the fragment already in
        // the container, so this check stops a second copy from being stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_question_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_question_container, ZYMyQuestionFragment.newInstanceForUser(0, false))
                    .commit();
        }
    }

    @OnClick(R.id.iv_question_container_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause below for Umeng's page timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
