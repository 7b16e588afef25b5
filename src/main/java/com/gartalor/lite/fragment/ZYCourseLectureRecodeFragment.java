/*
 * Shows the user's lesson learning history for one exam as a pull-to-refresh list that loads page
 * by page, and plays the lesson the user taps. A pull or autoRefresh runs refreshData, and
 * load-more asks for the next page. LearnRecordPresenter answers through showLessonList,
 * showError, showToast and hideLoading, the last of which ends both refresh animations.
 * currentPage, totalPage and lessonList are the state these callbacks share; a totalPage of -1
 * means the next answer replaces the list. A tap uses a finished offline copy from CourseDao
 * first, then an external web link, then the online player.
 */
package com.gartalor.lite.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYCourseLectureRecordAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYHistory;
import com.gartalor.lite.contract.LearnRecordContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.fragment.revision.BaseImmerseFragment;
import com.gartalor.lite.presenter.LearnRecordPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZYCourseLectureRecodeFragment extends BaseImmerseFragment implements LearnRecordContract.View {
    @BindView(R.id.rl_course_lecture_recode_list)
    RecyclerView rlCourseLectureRecodeList;
    @BindView(R.id.course_lecture_recode_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.srl_course_lecture_recode_list)
    SmartRefreshLayout srlCourseLectureRecodeList;
    private int examId;
    private LearnRecordPresenter presenter;
    /**
     * Page last requested, counting from 1; showError steps it back after a failure.
     */
    private int currentPage;
    /**
     * Page count from the last answer, or -1 from a refresh until the first page arrives.
     */
    private int totalPage;
    private int pageSize;
    private ZYCourseLectureRecordAdapter adapter;
    /**
     * Rows the adapter was built with; showLessonList clears and appends to this list in place,
     * then calls notifyDataSetChanged.
     */
    private List<ZYHistory.ResultDataBean.LessonListBean> lessonList;
    /**
     * The bundle must not be null, because initViews reads "ExamId" from it; without that key
     * examId is 1.
     */
    public static ZYCourseLectureRecodeFragment newInstance(Bundle bundle) {
        ZYCourseLectureRecodeFragment instance = new ZYCourseLectureRecodeFragment();
        instance.setArguments(bundle);
        return instance;
    }
    @Override
    public int getLayoutId() {
        return  R.layout.course_lecture_recode_fragment_layout;
    }

    private void initRefreshListeners(){
        srlCourseLectureRecodeList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        srlCourseLectureRecodeList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request, so showLessonList compares the page
                // just requested against totalPage; showError takes it back if the request fails.
                currentPage++;
                presenter.getLearnRecord(examId, currentPage, pageSize);
            }
        });
    }

    /**
     * Starts over from page 1; totalPage -1 tells showLessonList to drop the old rows before
     * adding the new ones.
     */
    private void refreshData(){
        currentPage = 1;
        totalPage = -1;
        presenter.getLearnRecord(examId, currentPage, pageSize);
    }

    @Override
    public void initViews(View rootView) {
        presenter = new LearnRecordPresenter(this);
        lessonList = new ArrayList<>();
        examId = getArguments().getInt("ExamId", 1);
        adapter = new ZYCourseLectureRecordAdapter(context, R.layout.course_lecture_recode_recy_item, lessonList);
        rlCourseLectureRecodeList.setLayoutManager(new LinearLayoutManager(context));
        rlCourseLectureRecodeList.setAdapter(adapter);
        currentPage = 1;
        totalPage = -1;
        pageSize = 10;
        initRefreshListeners();
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getResources below throws when the fragment is detached, so taps that arrive
                // late are dropped.
                if (!isAdded()) {
                    return;
                }
                // Ignores a position that is out of range after the list was cleared or shortened.
                if (position >= 0 && position < lessonList.size()) {
                    ZYHistory.ResultDataBean.LessonListBean lessonListBean = lessonList.get(position);
                    // An item whose isGuoQi is "0" only shows the string_expire_course message and
                    // is not played.
                    if (TextUtils.equals(lessonListBean.getIsGuoQi(), "0")) {
                        ToastUtils.show(context, getResources().getString(R.string.string_expire_course));
                    } else {
                        CourseRecord record = CourseDao.findByLessonId(context, lessonListBean.getLessonId());
                        // A record counts as an offline copy only when its localPath is non-empty
                        // and its status is 4.
                        if (record == null || TextUtils.isEmpty(record.localPath) || record.status != 4) {
                            //选中课程没有离线缓存，直接播放在线课程
                            playLesson(lessonListBean);
                        } else {
                            File file = new File(record.localPath);
                            if (file.exists()) {
                                //课程存在离线缓存，直接播放离线课程
                                IntentNavigator.startCoursePlayerFromRecord(
                                        context, record, lessonListBean.getTsTopUrl(), 1, -1, null, -1);
                            } else {
                                //课程虽然标记为已经下载，但是实际上离线文件却不存在，改变数据库中状态，并直接播放在线课程进行修复
                                CourseDao.resetDownload(context, record.lessonId, record.localPath);
                                playLesson(lessonListBean);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Pulls the header down in code, which runs the refresh listener and so refreshData.
     */
    @Override
    protected void loadData() {
        srlCourseLectureRecodeList.autoRefresh();
    }

    /**
     * Called for each page loaded: with totalPage -1 the old rows are cleared first, then
     * totalPage is updated and the rows are appended. Example: with totalPage 2 and pageSize 10,
     * page 1 shows its rows and one load-more appends page 2. Since currentPage 2 >= 2, load-more
     * is then closed with no more data. If the list is still empty after appending, the empty view
     * is shown.
     */
    @Override
    public void showLessonList(ZYHistory history) {
        if (totalPage == -1){
            lessonList.clear();
        }
        totalPage = history.getResultData().getTotalPage();
        lessonList.addAll(history.getResultData().getLessonList());
        if (lessonList != null && lessonList.size() > 0){
            if(mMultipleStatusView != null){
                mMultipleStatusView.showContent();
            }
            // Load-more stays available while currentPage is below totalPage.
            if (currentPage >= totalPage){
                srlCourseLectureRecodeList.finishLoadMore();
                srlCourseLectureRecodeList.finishLoadMoreWithNoMoreData();
            }
            adapter.notifyDataSetChanged();
        }else {
            if (mMultipleStatusView != null){
                mMultipleStatusView.showEmpty();
            }
            if (srlCourseLectureRecodeList != null){
                srlCourseLectureRecodeList.finishLoadMore();
                srlCourseLectureRecodeList.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * An item with isExternal "1" and a non-empty externalUrl goes to
     * IntentNavigator.openWebVideo. Otherwise it plays online only when tsTopUrl is non-empty,
     * passing "" for any null or empty path. The exam id comes from the item through getEExamId,
     * not from this fragment.
     */
    private void playLesson(ZYHistory.ResultDataBean.LessonListBean lessonListBean) {
        if (TextUtils.equals(lessonListBean.getIsExternal(), "1")
                && !TextUtils.isEmpty(lessonListBean.getExternalUrl())) {
            //如果是外链
            IntentNavigator.openWebVideo(getActivity(), lessonListBean.getExternalUrl(), "");
        } else if (lessonListBean.getTsTopUrl().length() > 0) {
            String tssegTopUrl = "";
            String highPath = "";
            String midPath = "";
            if (!TextUtils.isEmpty(lessonListBean.getTsTopUrl())) {
                tssegTopUrl = lessonListBean.getTsTopUrl();
            }
            if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {
                highPath = lessonListBean.getHighPath();
            }
            if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {
                midPath = lessonListBean.getMidPath();
            }
            IntentNavigator.startCoursePlayer(getActivity(), highPath, midPath, lessonListBean.getPlayPosition(),
                    false, tssegTopUrl, lessonListBean.getLessonName(), lessonListBean.getLessonId(),
                    lessonListBean.getClassType(), lessonListBean.getClassId(), lessonListBean.getSubjectId(),
                    lessonListBean.getShouCangId(), lessonListBean.getClassTypeName(),
                    lessonListBean.getIsAllow(), lessonListBean.getESubjectIdName(),
                    -1, lessonListBean.getCloseDown(), lessonListBean.getEExamId(),
                    -1,lessonListBean.getEFourColumnID());
        }
    }

    @Override
    public void showLoading() {
        // The refresh header shows the loading; nothing more to show here.
    }

    /**
     * Called through the contract when loading ends; closes both the refresh and the load-more
     * animation through releaseRefresh.
     */
    @Override
    public void hideLoading() {
        releaseRefresh();
    }

    /**
     * Example: a load-more for page 3 fails, currentPage drops to 2, and the next load-more asks
     * for page 3 again. A failed refresh leaves currentPage at 1. No toast is shown when context
     * is null or the message is empty.
     */
    @Override
    public void showError(String str) {
        // A failed load-more asks for the same page again next time.
        if (currentPage > 1) {
            currentPage--;
        }
        if (context != null && !TextUtils.isEmpty(str)) {
            ToastUtils.show(context, str);
        }
    }

    /**
     * Shows no toast itself; errMsg and 1 go to AppSettings.logoutIfLoggedIn.
     */
    @Override
    public void showToast(String errMsg) {
        // Code "100": the login has expired.
        AppSettings.logoutIfLoggedIn(context, errMsg, 1);
    }

    /**
     * Checks the layout for null, so a call after the view is unbound skips the animations. The
     * base class release runs in every case.
     */
    @Override
    public void releaseRefresh() {
        if (srlCourseLectureRecodeList != null){
            srlCourseLectureRecodeList.finishRefresh();
            srlCourseLectureRecodeList.finishLoadMore();
        }
        super.releaseRefresh();
    }

    @Override
    public void onViewDestroyed() {

        super.onViewDestroyed();
    }

    /**
     * When the inherited isAllow flag is set, each resume reloads the history from page 1 through
     * autoRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isAllow){
            srlCourseLectureRecodeList.autoRefresh();
        }
    }
}
