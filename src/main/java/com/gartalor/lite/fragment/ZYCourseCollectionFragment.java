/*
 * Lists the user's favourited lessons for one exam in a pull-to-refresh list that loads page by
 * page, and plays the lesson the user taps. A pull or autoRefresh runs refreshData, which resets
 * paging and asks FavoriteClassPresenter for page 1. Load-more asks for the next page, and the
 * presenter answers through showCollections, showError, showErrorCode and releaseRefresh.
 * currentPage, totalPage and recordList are the state these callbacks share; a totalPage of -1
 * means the next answer replaces the list rather than extends it. A tap uses a finished offline
 * copy from CourseDao when there is one and otherwise starts online playback.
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
import com.gartalor.lite.adapter.ZYCourseCollectionAdapter;
import com.gartalor.lite.been.ZYClassShouCan;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.FavoriteClassContract;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.fragment.revision.BaseImmerseFragment;
import com.gartalor.lite.presenter.FavoriteClassPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程收藏
 */

public class ZYCourseCollectionFragment extends BaseImmerseFragment implements FavoriteClassContract.View {

    /**
     * Set from the layout by ZYCourseCollectionFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rl_course_collection_list)
    RecyclerView rlCourseCollectionList;
    @BindView(R.id.course_collection_multipleStatusView)
    MultipleStatusView mMultipleStatusView;
    /**
     * Drives both the refresh and the load-more listener; releaseRefresh checks it for null
     * because unbind may already have cleared it.
     */
    @BindView(R.id.srl_course_collection_list)
    SmartRefreshLayout srlCourseCollectionList;

    private ZYCourseCollectionAdapter adapter;
    /**
     * Rows shown by the adapter. They are changed in place, cleared on a fresh load and appended
     * to on each page, and every change is followed by notifyDataSetChanged.
     */
    private List<ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean> recordList;
    private FavoriteClassPresenter presenter;
    private int examId;
    /**
     * Page last requested, starting at 1; totalPage holds the count the server last reported, or
     * -1 from a refresh until its first answer arrives.
     */
    private int currentPage;
    private int totalPage;
    /**
     * Rows requested per page, fixed at 10 in initViews.
     */
    private int pageSize;
    /**
     * initViews reads "ExamId" from these arguments, so the bundle must not be null; without that
     * key examId becomes 1.
     */
    public static ZYCourseCollectionFragment newInstance(Bundle bundle) {
        ZYCourseCollectionFragment instance = new ZYCourseCollectionFragment();
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.course_collection_fragment_layout;
    }

    private void initRefreshListeners(){
        srlCourseCollectionList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        srlCourseCollectionList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // currentPage moves on before the request is sent, so showCollections compares the
                // page just asked for with totalPage.
                currentPage++;
                presenter.loadFavoriteClasses(examId, currentPage, pageSize);
            }
        });
    }

    private void refreshData(){
        // Going back to page 1 with totalPage -1 makes showCollections clear the old rows before
        // it adds the new first page.
        currentPage = 1;
        totalPage = -1;
        presenter.loadFavoriteClasses(examId, currentPage, pageSize);
    }

    @Override
    public void initViews(View rootView) {
        presenter = new FavoriteClassPresenter(this);
        recordList = new ArrayList<>();
        examId = getArguments().getInt("ExamId", 1);
        adapter = new ZYCourseCollectionAdapter(context, R.layout.course_lecture_recode_recy_item, recordList);
        rlCourseCollectionList.setLayoutManager(new LinearLayoutManager(context));
        rlCourseCollectionList.setAdapter(adapter);
        currentPage = 1;
        totalPage = -1;
        pageSize = 10;
        initRefreshListeners();

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // getResources below throws on a fragment that is no longer attached, so taps that
                // land after detaching are ignored.
                if (!isAdded()) {
                    return;
                }
                // Ignores a position that is out of range after the list was cleared or shortened.
                if (position >= 0 && position < recordList.size()) {
                    ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean collectionBean = recordList.get(position);
                    // An item whose isGuoQi is "0" only shows the string_expire_course message and
                    // is not played.
                    if (TextUtils.equals(collectionBean.getIsGuoQi(), "0")) {
                        ToastUtils.show(context, getResources().getString(R.string.string_expire_course));
                    } else {
                        CourseRecord record = CourseDao.findByLessonId(context, collectionBean.getLessonId());
                        // Only a record with a non-empty localPath and status 4 counts as an
                        // offline copy; anything else plays online.
                        if (record == null || TextUtils.isEmpty(record.localPath) || record.status != 4) {
                            //选中课程没有离线缓存，直接播放在线课程
                            playLesson(collectionBean);
                        } else {
                            File file = new File(record.localPath);
                            if (file.exists()) {
                                //课程存在离线缓存，直接播放离线课程
                                IntentNavigator.startCoursePlayerFromRecord(
                                        context, record, collectionBean.getTsTopUrl(), 1, -1, null, -1);
                            } else {
                                //课程虽然标记为已经下载，但是实际上离线文件却不存在，改变数据库中状态，并直接播放在线课程进行修复
                                CourseDao.resetDownload(context, record.lessonId, record.localPath);
                                playLesson(collectionBean);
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
     * Starts online playback, and does nothing when tsTopUrl is empty. A null or empty highPath or
     * midPath is passed as "", and the fragment's own examId is sent, not one taken from the item.
     */
    private void playLesson(ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean collectionBean) {
        if (collectionBean.getTsTopUrl().length() > 0) {
                String tssegTopUrl = "";
                String highPath = "";
                String midPath = "";
                if (!TextUtils.isEmpty(collectionBean.getTsTopUrl())) {
                    tssegTopUrl = collectionBean.getTsTopUrl();
                }
                if (!TextUtils.isEmpty(collectionBean.getHighPath())) {
                    highPath = collectionBean.getHighPath();
                }
                if (!TextUtils.isEmpty(collectionBean.getMidPath())) {
                    midPath = collectionBean.getMidPath();
                }
                IntentNavigator.startCoursePlayer(getActivity(), highPath, midPath, collectionBean.getPlayPosition(),
                        false, tssegTopUrl, collectionBean.getLessonName(), collectionBean.getLessonId(),
                        collectionBean.getClassType(), collectionBean.getClassId(), collectionBean.getSubjectId(),
                        collectionBean.getShouCangId(), collectionBean.getClassTypeName(),
                        collectionBean.getIsAllow(), collectionBean.getESubjectIdName(),
                        -1, collectionBean.getCloseDown(), examId, -1,collectionBean.getEFourColumnID());

        }
    }

    /**
     * Called with each page the presenter loads; with totalPage -1 the old rows are removed first.
     * Example: totalPage 3 and pageSize 10 give 10 rows from page 1, and two load-mores bring the
     * list to 30 rows. At currentPage 3 load-more is closed with no more data. A null response or
     * a null result shows the empty view and closes load-more without updating totalPage.
     */
    @Override
    public void showCollections(ZYClassShouCan classShouCan) {
        if (totalPage == -1){
            recordList.clear();
            adapter.notifyDataSetChanged();
        }
        if (classShouCan == null || classShouCan.getResultData() == null){
            mMultipleStatusView.showEmpty();
            srlCourseCollectionList.finishLoadMore();
            srlCourseCollectionList.finishLoadMoreWithNoMoreData();
            return;
        }
        totalPage = classShouCan.getResultData().getTotalPage();
        // A result with no ShouCang adds nothing; the row count check below then decides between
        // the content view and the empty view.
        if (classShouCan.getResultData().getShouCang() != null){
            recordList.addAll(classShouCan.getResultData().getShouCang().getRecordList());
        }
        if (recordList != null && recordList.size() > 0){
            mMultipleStatusView.showContent();
            // Load-more stays open while currentPage is below totalPage.
            if(currentPage >= totalPage){
                srlCourseCollectionList.finishLoadMore();
                srlCourseCollectionList.finishLoadMoreWithNoMoreData();
            }
            adapter.notifyDataSetChanged();
        }else {
            mMultipleStatusView.showEmpty();
            srlCourseCollectionList.finishLoadMore();
            srlCourseCollectionList.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Pulls the refresh header down in code, which runs the OnRefreshListener and so refreshData.
     */
    @Override
    protected void loadData() {
        srlCourseCollectionList.autoRefresh();
    }

    /**
     * Only shows a toast; the list and paging state stay as they were. A null context or an empty
     * message shows nothing.
     */
    @Override
    public void showError(String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }

    /**
     * Passes errMsg and 1 to AppSettings.logoutIfLoggedIn, which makes the decision.
     */
    @Override
    public void showErrorCode(String errMsg) {
        // Code "100": the login has expired.
        AppSettings.logoutIfLoggedIn(context, errMsg, 1);
    }

    /**
     * Stops both the refresh and the load-more animation, whichever is running, before the base
     * class does its own release.
     */
    @Override
    public void releaseRefresh() {
        if (srlCourseCollectionList != null){
            srlCourseCollectionList.finishRefresh();
            srlCourseCollectionList.finishLoadMore();
        }
        super.releaseRefresh();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    /**
     * When the inherited isAllow flag is set, each resume reloads the list from page 1 through
     * autoRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isAllow){
            srlCourseCollectionList.autoRefresh();
        }
    }
}
