package com.gartalor.lite.activity.question;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.fragment.question.ZYMyQuestionFragment;
import com.gartalor.lite.utils.IntentNavigator;

/**
 * Other users' questions on the same exam question (extra "sbjId") or the same lesson (extra
 * "lessonId"), opened from the question screens when such questions exist.
 */
public class ZYQuestionLookActivity extends BaseActivity {

    @BindView(R.id.tv_question_container_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_container;
    }

    @Override
    public void init() {
        tvTitle.setText("相关答疑");
        int sbjId = getIntent().getIntExtra(IntentNavigator.keySbjId, 0);
        int lessonId = getIntent().getIntExtra(IntentNavigator.keyLessonId, 0);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_question_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_question_container, sbjId != 0
                            ? ZYMyQuestionFragment.newInstanceForUser(sbjId, true)
                            : ZYMyQuestionFragment.newInstanceForCourse(lessonId, true, true))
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
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
