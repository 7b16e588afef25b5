/*
 * Lists the exam papers for one lesson, opens the exam screen for a tapped paper, and caches every
 * listed paper in a local store. initViews reads the lesson id from the host activity's intent,
 * and fetchPapers passes it to a new PaperPresenter2. onPaperLoaded builds the list adapter and
 * queues one cache task per paper on a single-thread executor, which onDestroy hands to
 * ExecutorUtils.shutdown. cachePaper runs on that executor thread and inserts or updates a
 * ChoosetikuTypeEntity keyed by the paper id.
 */
package com.gartalor.lite.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.been.ZYTExamPaperListByLessonClassBean;
import com.gartalor.lite.contract.PaperDataPresenter;
import com.gartalor.lite.customview.ZYMyRecyclerView;
import com.gartalor.lite.presenter.PaperPresenter2;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.utils.ExecutorUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYCourseToTiKuFragment extends BaseFragment implements PaperDataPresenter.PaperDataView {
    @BindView(R.id.course_detail_tiku_list)
    ZYMyRecyclerView mList; //试卷列表
    @BindView(R.id.no_data_layout)
    LinearLayout noData;

    /**
     * Holds the lesson id from the keyLessonId extra, or 0 when the intent lacks it.
     */
    private int courseId;  //课程id
    /**
     * A single thread runs the cache writes one at a time, in the order the papers were listed.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * 查询论文列表之后
     * adapter数据展示
     */

    @Override
    public void onPaperLoaded(final ZYPaper paper) {
        // Each row shows only the paper name from the loaded result list.
        com.zhy.adapter.recyclerview.MultiItemTypeAdapter<ZYPaper.ResultDataBean> adapter = new CommonAdapter<ZYPaper.ResultDataBean>(mContext, R.layout.fragment_course_totiku_item, paper.getResultData()) {
            @Override
            protected void convert(ViewHolder holder, final ZYPaper.ResultDataBean item, int position) {

                holder.setText(R.id.course_totilu_name, item.getPaperName());
            }
        };
        mList.setAdapter(adapter);
        mList.setEmptyView(noData);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ZYTiKuKaoShiAvtivity.class);
                // The click position indexes the same result list the adapter displays, so the
                // extras describe the tapped paper.
                ZYPaper.ResultDataBean bean = paper.getResultData().get(position);
                intent.putExtra("paperName", bean.getPaperName());
                intent.putExtra("paperId", bean.getPaperId());
                intent.putExtra("allNum", bean.getTotalCount());
                intent.putExtra("paperTypeName", bean.getPaperTypeName());
                intent.putExtra("score", bean.getTotalScore());
                intent.putExtra("pass", bean.getPassScore());
                intent.putExtra("parsingType", bean.getIsShowFenShuDaAn());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // 本地缓存
        for (int i = 0; i < paper.getResultData().size(); i++) {
            // The check stops queuing further cache tasks once the fragment is detached partway
            // through the loop.
            if (!isAdded()) {
                return;
            }
            // The loop index is copied into a final local so that the anonymous Runnable can
            // capture it.
            final int index = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    cachePaper(paper.getResultData().get(index));
                }
            });
        }
    }

    @Override
    public void initViews() {
        // The value 0 is used when the host intent has no lesson id.
        courseId = getActivity().getIntent().getIntExtra(IntentNavigator.keyLessonId, 0);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExecutorUtils.shutdown(executor);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to onPageStart and onPageEnd must match so the analytics library
        // can pair the two calls.
        MobclickAgent.onPageEnd("ZYCourseToTiKuFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ZYCourseToTiKuFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_totiku;
    }

    @Override
    protected void fetchPapers() {
        // A fresh presenter is created on every fetch, with this fragment as its view.
        new PaperPresenter2(this).loadPapersByLesson(courseId);
    }

    @Override
    public void onPaperListLoaded(ZYTExamPaperListByLessonClassBean result) {

    }

    /**
     * Builds a cache entry from the paper plus the current subject, exam and user settings in
     * AppSettings. paperType is fixed at 0 and paperTypeName is left empty.
     */
    public void cachePaper(ZYPaper.ResultDataBean item) {

        ChoosetikuTypeEntity entity = new ChoosetikuTypeEntity();
        entity.serverId = item.getPaperId();
        // parseInt throws NumberFormatException if the stored subject id or child exam id is not a
        // number, which ends the cache task for this paper.
        entity.subjectId = Integer.parseInt(AppSettings.getSubjectId());
        entity.examId = Integer.parseInt(AppSettings.getChildExamId());
        entity.paperType = 0;
        entity.isFree = item.getIsFree();
        entity.isGongkai = item.getIsGongKai();
        entity.isKaoshi = item.getIsKaoShi();
        entity.examName = AppSettings.getChildExamName();
        entity.paperName = item.getPaperName();
        entity.paperTypeName = "";
        entity.subjectName = AppSettings.getSubjectName();
        entity.totalScore = item.getTotalScore();
        entity.passScore = item.getPassScore();
        entity.user = AppSettings.getUserGroupId();
        Long currentTime = System.currentTimeMillis();
        // The timestamp uses the device's default time zone in yyyy-MM-dd HH:mm:ss form.
        entity.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                currentTime));
        // Looking the paper up by server id first means that listing the same paper again updates
        // its row instead of inserting a duplicate.
        if (!CourseDao.hasPaper(mContext,
                entity.serverId)) {
            entity.insert3(mContext);
        } else {
            entity.updateExam(mContext);
        }
    }

}
