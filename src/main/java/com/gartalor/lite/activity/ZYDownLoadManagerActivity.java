/*
 * Shows downloaded course records as tabs, one download-list fragment per record, with a storage
 * usage bar and a low-space dialog above them. init binds the views and calls setupTabs. setupTabs
 * reads an optional examId from the extras and refreshes the storage bar. It then builds the
 * record list, either for that exam or for all records with converted duplicates dropped, and
 * fills the pager or shows an empty state. Every fragment receives the activity's handler, and a
 * MSG_REFRESH_STORAGE message sent to that handler runs the storage refresh again. Expiry checking
 * reports back through the DownloadCallback methods.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYExpireBeen;
import com.gartalor.lite.contract.DownloadPresenter;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.fragment.ZYDownloadDoneFragment;
import com.gartalor.lite.presenter.ExpiryPresenter;
import com.gartalor.lite.provider.CourseRecord;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYDownLoadManagerActivity extends BaseActivity implements DownloadPresenter.DownloadCallback {
    @BindView(R.id.down_tab)
    SlidingTabLayout downTab;
    @BindView(R.id.down_back)
    ImageView ic_back;
    @BindView(R.id.down_tab_viewpager)
    ViewPager down_ViewPager;
    @BindView(R.id.download_progress_layout)
    ProgressBar progressBar;
    @BindView(R.id.progress_text)
    TextView progressText;
    @BindView(R.id.course_down_manager_multipleStatusView)
    MultipleStatusView mMultipleStatusView;

    /**
     * Filled in setupTabs in the same order as the tab titles, so index i in both describes the
     * same record.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays 0 when the extras carry none; a positive value limits the tabs to that exam's records
     * and flags each fragment as old-structure.
     */
    private int examId;// 试卷ID
    // 提示框
    private MessageDialog tipDialog;
    /**
     * Message code handled by the handler field; onDestroy removes any pending messages with this
     * code.
     */
    public static final int MSG_REFRESH_STORAGE = 0x208;

    @Override
    public void init() {
        //初始化PushAgent SDK
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();

        // Binding has to come before setupTabs, which reads the bound views.
        ButterKnife.bind(this);
        setupTabs();
        AppSettings.setPlayOnline("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_down_manager_activity_layout;
    }

    /**
     * tab初始化展示
     */
    private void setupTabs() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            examId = bundle.getInt("examId", 0);
        }
        // The storage bar is refreshed before any records load, so it appears even when no tab is
        // created.
        refreshStorageProgress();
        List<CourseRecord> mData = new ArrayList<>();
        if (examId > 0) {
            mData = CourseDao.getRecordsByExamId(this, examId);
        } else {
            // Without an examId every stored record is walked; a record whose exam has a converted
            // id is kept only if no other record already stands for the converted exam.
            List<CourseRecord> data = CourseDao.getAllRecords(this);
            int convertClassId = 0;
            int exist = 0;
            for (int i = 0; i < data.size(); i++) {
                CourseRecord record = data.get(i);
                if (AppSettings.hasConvertedExam(String.valueOf(record.examId))) {
                    // 已有对应记录的不再重复显示
                    int j = 0;
                    // Scans the records until the first match. A match is a class-exam record
                    // whose id equals the converted id, or, when the scanned record is a legacy or
                    // new exam, a local course row under the converted id. For example, if record
                    // 12 converts to "40" and the list also holds class-exam record 40, record 12
                    // gets no tab of its own.
                    while (j < data.size() && exist <= 0) {
                        if (AppSettings.isClassExam(data.get(j).examId) &&
                                TextUtils.equals(String.valueOf(data.get(j).examId), AppSettings.getConvertedExamId(String.valueOf(record.examId)))) {
                            exist++;
                        } else if (AppSettings.isLegacyExam(data.get(j).examId) ||
                                AppSettings.isNewExam(data.get(j).examId)) {
                            try {
                                // A converted id that is not a number becomes 0, and 0 skips the
                                // local query.
                                convertClassId = Integer.parseInt(AppSettings.getConvertedExamId(String.valueOf(record.examId)));
                            } catch (NumberFormatException exception) {
                                convertClassId = 0;
                            }
                            if (convertClassId > 0) {
                                Cursor cursor = CourseDao.queryCourse(this, convertClassId);
                                if (cursor.getCount() > 0) {
                                    exist++;
                                }
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        j++;
                    }
                    // exist is reset here so the next record starts its own scan from zero.
                    if (exist > 0) {
                        exist = 0;
                    } else {
                        mData.add(record);
                    }
                } else {
                    mData.add(record);
                }
            }
        }

        String[] mTabTitleEntities = new String[mData.size()];
        for (int i = 0; i < mData.size(); i++) {
            CourseRecord cr = mData.get(i);

            mTabTitleEntities[i] = cr.title;

            Bundle dbun = new Bundle();
            dbun.putInt("ExamId", cr.examId);
            //新老医考结构的区分
            if (examId > 0) {//根据老医考判断 有值
                dbun.putBoolean("isOldDoctor", true);
            }
            ZYDownloadDoneFragment downloadDoneFragment = ZYDownloadDoneFragment.newInstance(dbun);
            // 进度
            downloadDoneFragment.setHandler(handler);
            fragments.add(downloadDoneFragment);
        }

        //只有有值的情况下，才显示内容
        if (fragments.size() > 0) {
            mMultipleStatusView.showContent();
            ZYTabVpAdapter mVpAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, mTabTitleEntities);

            down_ViewPager.setAdapter(mVpAdapter);
            // The tab strip takes the same title array as the adapter and starts on tab 0.
            downTab.setViewPager(down_ViewPager, mTabTitleEntities, 0);
        } else {
            mMultipleStatusView.showEmpty();
        }

        ic_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter gets this activity as its callback, so results come back through
        // onExpireList and onExpiredClassIds.
        new ExpiryPresenter(this).checkExpire();
    }

    /**
     * Reads total and available space from internal or external storage, depending on settings. It
     * sets the bar to the used percentage and the label to the stored summary text, then warns
     * when space is at or below 5. It returns early while the activity is finishing, so no view
     * update or dialog is started then.
     */
    private void refreshStorageProgress() {
        if (isFinishing()) {
            return;
        }
        long total = 0;
        long available = 0;
        String summary = "";
        if (!AppSettings.isExternalStorage()) {
            total = NetworkUtils.getInternalTotalSize();
            available = NetworkUtils.getInternalAvailableSize();
            summary = AppSettings.getStorageSummary();
        } else {
            total = NetworkUtils.getExternalTotalSize();
            available = NetworkUtils.getExternalAvailableSize();
            summary = AppSettings.getStorageInfo();
        }
        // Used percent, multiplied before dividing to keep integer precision: total 200 and
        // available 50 give (150*100)/200 = 75; a total of 0 yields 0 instead of dividing by zero.
        int percent = 0 < total ? (int) (((total - available) * 100) / total) : 0;
        progressBar.setProgress(percent);
        progressText.setText(summary);
        // The check compares 5 directly with the value the available-size call returned.
        if (5 >= available) {
            if (isFinishing()) {
                return;
            }
            // The dialog is built once and reused; later low readings show it again only if it is
            // not already on screen, so repeated refresh messages never stack dialogs.
            if (null == tipDialog) {
                (tipDialog = new MessageDialog(this).builder()).setTitle("内存不足").setMessage("内存不足，请清理内存").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show(true);
                // 是否显示
            } else if (!tipDialog.isShowing()) {
                tipDialog.show(true);
            }
        }
    }

    @Override
    public void onExpireList(List<ZYExpireBeen> mZYExpireBeens) {

    }

    @Override
    public void onExpiredClassIds(List<String> needReportClassList) {
        // A null list leaves the stored value unchanged; otherwise the ids are joined with commas,
        // so ["3","7"] is saved as "3,7".
        if (null != needReportClassList) {
            AppSettings.setExpireCourseClassId(StringUtils.join(needReportClassList, ","));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh messages so none reach refreshStorageProgress once the activity is
        // destroyed.
        handler.removeMessages(MSG_REFRESH_STORAGE);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Created without an explicit Looper while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == MSG_REFRESH_STORAGE) {
                refreshStorageProgress();
            }
        }
    };
}
