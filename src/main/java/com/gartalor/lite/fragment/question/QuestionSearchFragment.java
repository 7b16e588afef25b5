package com.gartalor.lite.fragment.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.gartalor.lite.R;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.QuestionSearchBean;
import com.gartalor.lite.been.event.QuestionSearchEvent;
import com.gartalor.lite.fragment.BaseFragment;
import com.gartalor.lite.i.question.QuestionSearchDataSource;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Search panel over the other users' questions of ZYMyQuestionFragment: searches the questions of
 * the exam given to newInstance by their text. Cancel posts the cancel event that gives the
 * list back.
 */
public class QuestionSearchFragment extends BaseFragment {

    @BindView(R.id.et_question_search)
    EditText etSearch;
    @BindView(R.id.tv_question_search_result)
    TextView tvResult;

    private final QuestionSearchDataSource dataSource = new QuestionSearchDataSource();

    public static QuestionSearchFragment newInstance(int examId) {
        Bundle args = new Bundle();
        args.putInt(IntentNavigator.keyExamId, examId);
        QuestionSearchFragment fragment = new QuestionSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int getExamId() {
        return getArguments() == null ? 0 : getArguments().getInt(IntentNavigator.keyExamId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_search;
    }

    @OnClick({R.id.tv_question_search, R.id.tv_question_search_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_question_search_cancel) {
            EventBus.getDefault().post(new QuestionSearchEvent(QuestionSearchEvent.QUESTION_SEARCH_CANCEL));
            return;
        }
        String content = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
            return;
        }
        dataSource.searchByContent(String.valueOf(getExamId()), "0", 1, content, new ResultCallback<QuestionSearchBean>() {
            @Override
            public void onSuccess(QuestionSearchBean result) {
                if (isAdded()) {
                    tvResult.setText(result == null ? "未找到相关答疑" : "");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isAdded() && !TextUtils.isEmpty(msg)) {
                    ToastUtils.show(context.getApplicationContext(), msg);
                }
            }
        });
    }
}
