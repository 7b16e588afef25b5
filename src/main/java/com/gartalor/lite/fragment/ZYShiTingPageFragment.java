/*
 * Shows the trial lessons for one exam and subject. newInstance packs the two ids and two names
 * into the argument bundle, and onCreate reads them back. loadData asks ShiTingListPresenter for
 * the list, and the presenter reports back through showLoading, hideLoading, showShiTingData and
 * showError. showShiTingData picks one entry from the reply and hands its lessons to
 * showLessonList, which builds a new adapter each time. The MultipleStatusView switches between
 * the list and the empty state, and pull-to-refresh re-runs loadData. After the fragment has been
 * paused once, every later resume asks the existing presenter for the same list again.
 */
package com.gartalor.lite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.been.ZYShiTing;
import com.gartalor.lite.contract.ShiTingContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.presenter.ShiTingListPresenter;
import com.gartalor.lite.utils.ClickGuard;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ZYShiTingPageFragment extends BaseFragment implements ShiTingContract.ShiTingListView {

    /**
     * Argument bundle keys. newInstance and onCreate must use the same constants, or the ids read
     * back as 0 and the names as null.
     */
    private static final String EXAM_ID_KEY = "arg_examid";
    private static final String SUBJECT_ID_KEY = "arg_subjectid";
    private static final String EXAM_NAME_KEY = "arg_examname";
    private static final String SUBJECT_NAME_KEY = "arg_subjectname";
    /**
     * Filled once in onCreate, then reused for every load and passed to the video player when a
     * lesson is tapped.
     */
    private int examId;
    private int subjectId;
    private String examName;
    private String subjectName;
    @BindView(R.id.shiting_list)
    ZYMyRecyclerView mShiTingList;

    private LoadingDialog2 loadingDialog;
    private ShiTingListPresenter presenter;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refresh_swipe)
    SmartRefreshLayout freshLayout;

    private LinearLayoutManager layoutManager;

    /**
     * The values go through setArguments rather than a constructor so that they survive the system
     * re-creating the fragment; onCreate reads them back from the bundle.
     */
    public static ZYShiTingPageFragment newInstance(int examId, int subjectId,
                                                    String examName, String subjectName) {
        ZYShiTingPageFragment fragment = new ZYShiTingPageFragment();
        Bundle args = new Bundle();
        args.putInt(EXAM_ID_KEY, examId);
        args.putInt(SUBJECT_ID_KEY, subjectId);
        args.putString(EXAM_NAME_KEY, examName);
        args.putString(SUBJECT_NAME_KEY, subjectName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zyshi_ting_page;
    }

    /**
     * The bound views are null once unbound, so every status switch checks for null first.
     */
    private void showContent() {
        if (multipleStatusView != null) {
            multipleStatusView.showContent();
        }
    }

    /**
     * The message is shown as a toast, which is skipped if the message is empty, and the status
     * view switches to empty in place of whatever list was on screen.
     */
    @Override
    public void showError(String errorMsg) {
        showToast( errorMsg);
        showEmptyView();
    }

    private void showEmptyView() {
        if (multipleStatusView != null) {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void initViews() {
        // Pull-to-refresh calls the same loadData used for the first load, so a pull fetches the
        // whole list again.
        layoutManager = new LinearLayoutManager(context);
        mShiTingList.setLayoutManager(layoutManager);
        loadingDialog = new LoadingDialog2(context);
        freshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    public void showToast(String toastMsg) {
        // Null or empty messages are dropped, so presenter text can be passed in without checks.
        if (TextUtils.isEmpty(toastMsg)) {
            return;
        }
        Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // Only a pull-to-refresh that is running is ended here. The dialog is hidden in every
        // case, since showLoading may have opened it.
        if (freshLayout != null && freshLayout.isRefreshing()) {
            freshLayout.finishRefresh();
            freshLayout.finishRefreshWithNoMoreData();
        }
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        // The blocking dialog appears only for loads not started by a pull gesture, so the refresh
        // header and the dialog are never shown together. loadingDialog is created in initViews,
        // so this relies on initViews having run before any load.
        if (freshLayout != null && !freshLayout.isRefreshing()) {
            loadingDialog.showLoading();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: ids of 0 and null names.
        if (getArguments() != null) {
            examId = getArguments().getInt(EXAM_ID_KEY);
            subjectId = getArguments().getInt(SUBJECT_ID_KEY);
            examName = getArguments().getString(EXAM_NAME_KEY);
            subjectName = getArguments().getString(SUBJECT_NAME_KEY);
        }
    }


    @Override
    protected void loadData() {
        // When offline, no presenter is created and the empty state is shown. When online, one
        // presenter is created lazily and reused by every later load and by onResume.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter == null) {
                presenter = new ShiTingListPresenter(this);
            }
            presenter.loadShiTingList(examId, subjectId);
        } else {
            showToast(getString(R.string.str_no_network));
            showEmptyView();
        }
    }

    @Override
    public void showShiTingData(ZYShiTing data) {
        // Replies that arrive after the fragment has left its activity are dropped, since the
        // context and views may no longer be usable.
        if (!isAdded()) {
            return;
        }
        if (freshLayout != null) {
            freshLayout.finishRefreshWithNoMoreData();
        }
        // Entries are scanned in order and only the first one whose getExamId() equals subjectId
        // is used; the method returns right after it. For example, with exam ids 5, 7, 7 and
        // subjectId 7, only the second entry's lessons appear. If nothing matches, or the list is
        // empty, the empty state is shown.
        List<ZYShiTing.ResultDataBean.ShiTingListBean> list = data.getResultData().getShiTingList();
        for (ZYShiTing.ResultDataBean.ShiTingListBean model : list) {
            if (model.getExamId() == subjectId == false) {
                continue;
            }
            List<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> lesson = model.getLessonList();
            if (lesson != null && lesson.size() > 0) {
                showContent();
                showLessonList(lesson);
            } else {
                showEmptyView();
            }
            return;
        }
        showEmptyView();
    }

    /**
     * Each load sets a brand-new adapter over the given list, so every reload rebuilds all rows.
     */
    private void showLessonList(List<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> list) {

        CommonAdapter<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean> commonAdapter =
                new CommonAdapter<ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean>(
                        context, R.layout.activity_shiting_item, list
                ) {
                    @Override
                    protected void convert(ViewHolder holder, final ZYShiTing.ResultDataBean.ShiTingListBean.LessonListBean lesson,
                                     int position) {
                        holder.setText(R.id.shiting_name,  lesson.getLessonName());
                        GlideImageLoader.loadImage(mContext,  lesson.getTeacherImgUrl(), (ImageView) holder.getView(R.id.ivTeacherImg));
                        holder.setText(R.id.tvTeacherName, lesson.getTeacherName());
                        TextView countView = (TextView) holder.getView(R.id.count_view);
                        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
                        //时长
                        if (NetworkUtils.isNotEmpty(lesson.getMinute())) {
                            tvTime.setVisibility(View.VISIBLE);
                            tvTime.setText(lesson.getMinute() + "分钟");
                        } else {
                            tvTime.setVisibility(View.INVISIBLE);
                        }
                        //学过的人数
                        if (NetworkUtils.isNotEmpty(lesson.getViewsNumber())) {
                            countView.setVisibility(View.VISIBLE);
                            countView.setText(lesson.getViewsNumber() + "人已学习");

                        } else {
                            countView.setVisibility(View.INVISIBLE);
                        }
                        // The listener is replaced on every bind so that it captures this row's
                        // lesson.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 如果快速点击多次 可直接过滤
                                if (!ClickGuard.isClickAllowed()) {
                                    return;
                                }
                                // Playback starts only when getTsTopUrl() has characters, and
                                // missing paths are passed as empty strings. startVideoPlayer
                                // takes its arguments by position: the lesson fields fill some
                                // slots, this fragment's subjectId, subjectName and examId fill
                                // others, and the remaining slots are literal -1 or 0.
                                if (!TextUtils.isEmpty(lesson.getTsTopUrl())) {
                                    String tsTopUrl = TextUtils.isEmpty(lesson.getTsTopUrl()) ? "" : lesson
                                            .getTsTopUrl();
                                    String highPath = TextUtils.isEmpty(lesson.getHighPath()) ? "" : lesson
                                            .getHighPath();
                                    String midPath = TextUtils.isEmpty(lesson.getMidPath()) ? "" : lesson
                                            .getMidPath();
                                    IntentNavigator.startVideoPlayer(getActivity(), highPath, midPath, lesson
                                            .getPlayPosition(), false, tsTopUrl, lesson
                                            .getLessonName(), lesson.getLessonId(), -1, -1, subjectId, -1,
                                            lesson
                                                    .getClassTypeName(), -1, subjectName, -1, -1, examId,
-1, 0, true);
                                }
                            }
                        });
                        // The bar is set only when getShiChang() is non-empty. Its max is the
                        // parsed duration and its progress is the saved play position; for
                        // example, "600" and 150 fill a quarter of the bar. Any exception from
                        // parsing or the view lookup is swallowed, leaving the bar untouched.
                        try {
                            if (NetworkUtils.isNotEmpty(lesson.getShiChang())) {
                                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
                                progressBar.setMax(NetworkUtils.toInt(lesson.getShiChang()));
                                progressBar.setProgress(lesson.getPlayPosition());
                            }
                        } catch (Exception e) {
                        }
                    }
                };
        mShiTingList.setAdapter(commonAdapter);
    }

    /**
     * Set on the first pause and never cleared. The first resume after creation does nothing, but
     * every later resume reloads.
     */
    private boolean wasPaused = false;

    @Override
    public void onResume() {
        super.onResume();
        // A reload needs a presenter, which exists only after one online loadData. It goes
        // straight to the presenter with no network check, so failures arrive through showError.
        if (wasPaused) {
            if (presenter != null) {
                presenter.loadShiTingList(examId, subjectId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
