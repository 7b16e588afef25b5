/*
 * Lists exams as tabs for managing downloaded question banks, each page a ZYTiKuDownloadFragment.
 * Above the tabs, a bar shows the free space on phone storage or the SD card, whichever
 * AppSettings reports as selected. With an examId extra above zero, the tabs are that exam's child
 * exams and each page is marked isOldDoctor. Otherwise all exams are listed, and a flagged exam is
 * dropped when its paired exam is also in the list. Every page receives the shared handler, so a
 * page can send REFRESH_WHAT to re-read storage sizes and update the bar and the low-space dialog.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.fragment.exam.ZYTiKuDownloadFragment;
import com.gartalor.lite.provider.ChoosetikuTypeEntity;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 题库下载管理
 */

public class ZYTiKuDownLoadManagerActivity extends BaseActivity {

    @BindView(R.id.no_down_data_layout)
    RelativeLayout noDataLayout;
    @BindView(R.id.no_data_text)
    TextView noDataText;
    @BindView(R.id.down_title)
    TextView title;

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

    /**
     * Read from the lowercase "examId" extra; 0 when absent, which selects the all-exams branch in
     * loadTabs.
     */
    private int examId;

    private List<Fragment> fragments =new ArrayList<>();

    /**
     * Built once and reshown later, so repeated low-space refreshes reuse the same dialog.
     */
    private MessageDialog memoryDialog;//内存不足提示
    /**
     * Created without a Looper argument during field initialisation, so it runs on the thread that
     * constructs the activity. Messages other than REFRESH_WHAT are ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == REFRESH_WHAT)
                refreshMemoryStatus();//更新内存状态
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_manager;
    }

    /**
     * Pages must send exactly this what value for the handler to refresh the storage bar.
     */
    public static final int REFRESH_WHAT=1314;

    @Override
    public void init() {
        //初始化UMeng推送
        PushAgent.getInstance(this).onAppStart();
        loadTabs();
    }

    private void loadTabs(){
        //考试ID
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
            examId = bundle.getInt("examId",0);

        // The storage bar is filled before any tab is built, so it shows even when there are no
        // exams.
        refreshMemoryStatus();

        title.setText(getResources().getString(R.string.tiku_download));
        noDataText.setText(getResources().getString(R.string.no_data_downloading_tiku));


        List<ChoosetikuTypeEntity> examList=new ArrayList<>();
        if(examId>0){//接受上一级数据，显示下级分类
            examList = CourseDao.queryChildExams(this,examId);
        }else {
            // sum is used as a found flag: it is set when the paired exam is present and reset to
            // 0 before continue, so it is 0 at the start of every exam.
            int sum=0;
            List<ChoosetikuTypeEntity> list = CourseDao.queryAllExams(this);
            for (int i = 0; i < list.size(); i++) {
                ChoosetikuTypeEntity examEntity = list.get(i);
                //考试栏目是否为需要筛选的老医师考试
                if(AppSettings.isOldDoctorExam(String.valueOf(examEntity.examId))){
                    //相同内容过滤
                    for (int j = 0; j < list.size(); j++) {
                        ChoosetikuTypeEntity examEntity1 = list.get(j);
                        if(TextUtils.equals(String.valueOf(examEntity1.examId), AppSettings.getPairedExamId(String.valueOf(examEntity.examId)))){
                            sum++;
                            break;
                        }
                    }
                    if(sum>0){
                        sum =0;
                        continue;
                    }
                }
                //添加数据
                examList.add(examEntity);
            }
        }
        String[]examNames=new String[examList.size()];
        for (int i = 0; i < examList.size(); i++) {
            ChoosetikuTypeEntity examEntity = examList.get(i);
            String examName = examEntity.examName;
            // A null name becomes "", so the tab title array never holds null.
            if(examName==null)
                examName="";
            examNames[i] = examName;
            //显示课程下所有分类数据
            Bundle bundle1=new Bundle();
            bundle1.putInt("ExamId",examEntity.examId);
            // The isOldDoctor key is added only for child-exam pages; top-level pages have no such
            // key.
            if(examId>0)
                bundle1.putBoolean("isOldDoctor",true);
            ZYTiKuDownloadFragment downloadFragment = ZYTiKuDownloadFragment.newInstance(bundle1);
            // Every page shares the same handler, so a REFRESH_WHAT from any page updates this
            // screen's storage bar.
            downloadFragment.setHandler(handler);
            fragments.add(downloadFragment);
        }
        //加载科目和数据
        if(fragments.size()>0){
            ZYTabVpAdapter tabVpAdapter=new ZYTabVpAdapter(getSupportFragmentManager(),fragments,examNames);
            down_ViewPager.setAdapter(tabVpAdapter);
            downTab.setViewPager(down_ViewPager,examNames,0);
            downTab.setVisibility(View.VISIBLE);
        }else {
            down_ViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Re-reads total and available size from the selected storage and shows available as a
     * percentage of total.
     */
    private void refreshMemoryStatus(){
        long total ;
        long available;
        String text="";
        if(!AppSettings.isSdCardSelected()){
            total= NetworkUtils.getPhoneTotalSize();
            available = NetworkUtils.getPhoneAvailableSize();
            text =AppSettings.getPhoneStorageText();
        }else {
            total= NetworkUtils.getSdCardTotalSize();
            available =NetworkUtils.getSdCardAvailableSize();
            text=AppSettings.getSdCardStorageText();
        }
        int progress=0;
        if(total>0){
            // Multiplying before dividing keeps precision. For example, available 50 and total 200
            // give 100*50/200 = 25, while 50/200*100 in integer maths would be 0. A total of 0
            // leaves progress at 0 instead of dividing by zero.
            progress=(int)(100L*available/total);
        }
        //更新进度条
        progressBar.setProgress(progress);
        progressText.setText(text);
        //内存不足提示
        if(available<=5){
            if(memoryDialog==null){
                memoryDialog = new MessageDialog(this)
                        .builder();
                memoryDialog
                        .setTitle("内存不足")
                        .setMsg("内存不足，请清理内存")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show(true);
            }else if(!memoryDialog.isShowing())
                memoryDialog.show(true);
        }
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
}
