/*
 * Hosts QuestionDetailFragment in the shared question container layout. It reads the question id
 * and the other-user flag from the intent extras and adds the fragment only when the container is
 * empty.
 */
package com.gartalor.lite.activity.question;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.fragment.question.QuestionDetailFragment;
import com.gartalor.lite.utils.IntentNavigator;

/**
 * One question with its replies: hosts QuestionDetailFragment for the question id in the
 * "QuestionId" extra; "other_question" tells whether it is another user's question.
 */
public class ZYQuestionDetailActivity extends BaseActivity {

    @BindView(R.id.tv_question_container_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_container;
    }

    @Override
    public void init() {
        tvTitle.setText("答疑详情");
        // Missing extras become an empty Bundle, so the lookups below fall back to their defaults
        // instead of failing on null.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // The id is read as a Serializable and accepted only when it is an Integer. A String "15"
        // or a missing key both reach the fragment as 0.
        Object questionId = extras.getSerializable(IntentNavigator.keyQuestionId);
        // Defaults to true when the extra is absent.
        boolean isOther = extras.getBoolean("other_question", true);
        // The same guard as in QuestionsWonPraiseActivity: a recreated activity already has the
        // restored fragment, so none is added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_question_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_question_container, QuestionDetailFragment.newInstance(isOther,
                            questionId instanceof Integer ? (Integer) questionId : 0))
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
