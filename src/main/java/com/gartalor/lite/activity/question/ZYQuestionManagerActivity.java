package com.gartalor.lite.activity.question;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.been.event.QuestionAskEvent;
import com.gartalor.lite.fragment.question.ZYAskQuestionFragment;
import com.gartalor.lite.fragment.question.ZYMyQuestionFragment;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * My Q&A: my questions and other users' questions of the exam (extra examId), and, when opened
 * from an exam question (extras sbjId, subjectId, fourId, parsingType), a tab to ask about it.
 * A question sent from that tab shows my questions.
 */
public class ZYQuestionManagerActivity extends BaseActivity {

    @BindView(R.id.question_manager_tab)
    SlidingTabLayout questionManagerTab;
    @BindView(R.id.question_manager_viewpager)
    ViewPager questionManagerViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_manager;
    }

    @Override
    public void init() {
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        int sbjId = extras.getInt(IntentNavigator.keySbjId, 0);
        int examId = readInt(extras.get(IntentNavigator.keyExamId));
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZYMyQuestionFragment.newInstance(sbjId, examId, false));
        fragments.add(ZYMyQuestionFragment.newInstance(sbjId, examId, true));
        String[] titles;
        if (sbjId != 0) {
            fragments.add(ZYAskQuestionFragment.newInstanceByExam(sbjId, examId, extras.getInt(IntentNavigator.keySubjectId, 0),
                    extras.getInt(IntentNavigator.keyFourId, 0), extras.getInt("parsingType", 0)));
            titles = new String[]{"我的提问", "他人提问", "我要提问"};
        } else {
            titles = new String[]{"我的提问", "他人提问"};
        }
        questionManagerViewPager.setOffscreenPageLimit(fragments.size());
        questionManagerViewPager.setAdapter(new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles));
        questionManagerTab.setViewPager(questionManagerViewPager, sbjId != 0 ? 2 : 0);
        EventBus.getDefault().register(this);
    }

    // The personal page passes the exam id as text, the exam screens as a number.
    private static int readInt(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionAsked(QuestionAskEvent event) {
        // Position 1 shows my questions, position 0 the ask tab (as the players do).
        if (event.position == 1) {
            questionManagerTab.setCurrentTab(0);
        } else if (event.position == 0 && questionManagerTab.getTabCount() > 2) {
            questionManagerTab.setCurrentTab(2);
        }
    }

    @OnClick(R.id.iv_question_manager_back)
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
