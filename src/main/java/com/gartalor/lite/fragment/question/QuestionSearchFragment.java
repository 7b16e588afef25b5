/*
 * Runs a text search for questions of one exam and shows the hits in a list. The exam id travels
 * in the arguments under IntentNavigator.keyExamId. Clicking the search label trims the input,
 * rejects an empty query and calls QuestionSearchDataSource, whose callback refills the found list
 * that the adapter renders. Clicking a hit starts the question detail for its id. The cancel label
 * posts a QuestionSearchEvent on the default EventBus without touching this fragment's views.
 */
package com.gartalor.lite.fragment.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Search panel over the other users' questions of ZYMyQuestionFragment: searches the questions of
 * the exam given to newInstance by their text and lists those found; a row opens the question as
 * the list's rows do. Cancel posts the cancel event that gives the list back.
 */
public class QuestionSearchFragment extends BaseFragment {

    @BindView(R.id.et_question_search)
    EditText etSearch;
    @BindView(R.id.tv_question_search_result)
    TextView tvResult;
    @BindView(R.id.rv_question_search)
    RecyclerView rvResult;

    private final QuestionSearchDataSource dataSource = new QuestionSearchDataSource();
    /**
     * Backing list of the adapter. It is cleared and refilled on each successful reply, so old
     * hits are not mixed with new ones.
     */
    private final List<QuestionSearchBean.QuestionListBean> found = new ArrayList<>();

    public static QuestionSearchFragment newInstance(int examId) {
        Bundle args = new Bundle();
        args.putInt(IntentNavigator.keyExamId, examId);
        QuestionSearchFragment fragment = new QuestionSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments the exam id is 0, sent to the search as "0".
     */
    private int getExamId() {
        return getArguments() == null ? 0 : getArguments().getInt(IntentNavigator.keyExamId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_question_search;
    }

    @Override
    public void initViews() {
        CommonAdapter<QuestionSearchBean.QuestionListBean> adapter = new CommonAdapter<QuestionSearchBean.QuestionListBean>(
                context, R.layout.question_my_collect_item, found) {
            @Override
            protected void convert(ViewHolder holder, QuestionSearchBean.QuestionListBean item, int position) {
                holder.setText(R.id.tvTitle, item.getContent());
                // The second line joins nickname and time with two spaces: nickname N and time T
                // give "N  T".
                holder.setText(R.id.tvTime, item.getUserNickName() + "  " + item.getTime());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes found directly, which holds because the adapter was built
                // over that same list. Every hit is opened with true as the third argument.
                IntentNavigator.startQuestionDetail(context, found.get(position).getQuestionId(), true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        rvResult.setLayoutManager(new LinearLayoutManager(context));
        rvResult.setAdapter(adapter);
    }

    @OnClick({R.id.tv_question_search, R.id.tv_question_search_cancel})
    public void onViewClicked(View view) {
        // Cancel only posts the event; the query text and the results stay as they are.
        if (view.getId() == R.id.tv_question_search_cancel) {
            EventBus.getDefault().post(new QuestionSearchEvent(QuestionSearchEvent.QUESTION_SEARCH_CANCEL));
            return;
        }
        String content = etSearch.getText().toString().trim();
        // A blank or all-space entry shows the prompt toast and sends no request.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入搜索内容");
            return;
        }
        // Each tap sends the trimmed text with the fixed "0" and page 1. Every reply clears and
        // refills the list, so the last reply to arrive decides what is shown.
        dataSource.searchByContent(String.valueOf(getExamId()), "0", 1, content, new ResultCallback<QuestionSearchBean>() {
            @Override
            public void onSuccess(QuestionSearchBean result) {
                // The reply can come after the fragment is detached. isAdded keeps the view
                // updates and getString from running then.
                if (isAdded()) {
                    found.clear();
                    // A null result or a null question list counts as no hits.
                    if (result != null && result.getQuestionList() != null) {
                        found.addAll(result.getQuestionList());
                    }
                    // The result label shows the no-data text only when nothing was found, and is
                    // emptied otherwise.
                    tvResult.setText(found.isEmpty() ? getString(R.string.question_search_no_data) : "");
                    rvResult.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failures with an empty message stay silent; the toast uses the application
                // context.
                if (isAdded() && !TextUtils.isEmpty(msg)) {
                    ToastUtils.show(context.getApplicationContext(), msg);
                }
            }
        });
    }
}
