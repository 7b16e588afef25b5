package com.gartalor.lite.activity.question;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.fragment.question.ZYAskQuestionFragment;
import com.gartalor.lite.utils.IntentNavigator;

/**
 * Follow-up question (追问) on the question in the "QuestionId" extra, with ZYAskQuestionFragment.
 * Once it is sent the screen closes with result code 2, which makes the detail reload.
 */
public class ZYZhuiWenTiKuActivity extends BaseActivity {

    @BindView(R.id.tv_question_container_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_container;
    }

    @Override
    public void init() {
        tvTitle.setText("追问");
        int questionId = getIntent().getIntExtra(IntentNavigator.keyQuestionId, 0);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_question_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_question_container, ZYAskQuestionFragment.newInstanceByQuestion(questionId))
                    .commit();
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionAsked(QuestionAskEvent event) {
        setResult(2);
        finish();
    }

    @OnClick(R.id.iv_question_container_back)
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
