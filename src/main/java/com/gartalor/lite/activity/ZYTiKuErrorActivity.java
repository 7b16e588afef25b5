/*
 * Shows wrong-answer records as tabs of ZYTiKuErrorFragment pages, filled from PaperPresenter
 * through the RecordView callbacks. When the isCommonClass extra is "1", init calls
 * loadErrorList(subjectId) once, and onCommonClassLoaded builds the pages behind a new
 * ZYTabVpAdapter. Otherwise each onResume calls loadErrorPapers, and onErrorPaperLoaded refills,
 * in place, the fragments and examNames lists that init's tabAdapter already holds. The loading
 * dialog, the toast and the logout path all go through the RecordView callbacks.
 */
package com.gartalor.lite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabAdapter;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.RecordContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.fragment.exam.ZYTiKuErrorFragment;
import com.gartalor.lite.presenter.PaperPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;
import com.gartalor.lite.utils.NetworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 题库错题
 */

public class ZYTiKuErrorActivity extends BaseActivity implements RecordContract.RecordView {

    @BindView(R.id.tiku_error_tab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tiku_error_tab)
    SlidingTabLayout errorTab;
    @BindView(R.id.no_tiku_error_data_layout)
    RelativeLayout noDataLayout;

    private List<Fragment> fragments =new ArrayList<>();
    /**
     * Besides the presenter call, this id is matched against each result's examId to pick the
     * initially selected tab.
     */
    private int subjectId;//从科目列表过来接收的科目iD
    private int selectedTab=0;//默认第一个为选中状态
    private ZYTabAdapter tabAdapter;
    /**
     * Shared with tabAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList<String>examNames;

    private PaperPresenter presenter;//错题的网路请求P
    private LoadingDialog2 loadingDialog;//错题的网络加载样式

    private String commonClassFlag;//判断是否是常用试卷
    private boolean isPaused;//生命周期状态

    @Override
    public int getLayoutId() {

        return R.layout.activity_tiku_error;
    }

    @Override
    public void init() {
        ZYApplication.getInstance().addActivity(this);

        //初始化UMeng推送
        PushAgent.getInstance(this).onAppStart();
        ButterKnife.bind(this);
        examNames=new ArrayList<>();
        Intent intent = getIntent();
        subjectId= intent.getIntExtra("SubjectId",0);
        commonClassFlag=intent.getStringExtra("isCommonClass");
        loadingDialog=new LoadingDialog2(this);
        isPaused=false;
        //网络请求
        presenter =new PaperPresenter(this);

        // The adapter starts over empty lists; pages appear only after a load fills them and
        // notifies.
        tabAdapter =new ZYTabAdapter(getSupportFragmentManager(),fragments,examNames);
        mViewPager.setAdapter(tabAdapter);
        errorTab.bindViewPager(mViewPager,selectedTab);//设置被选中
        errorTab.setIsResetLoad(true);

        // Only common-class screens load here; every other screen loads from onResume.
        if(TextUtils.equals(commonClassFlag,"1"))
            presenter.loadErrorList(subjectId);
    }

    @Override
    public void onPaperRecordLoaded(ZYAllPaperRecord allPaperRecord) {

    }

    @Override
    public void onCommonClassLoaded(ZYCommonClassBean commonClassBean) {
        // Clears the fragments and replaces tabAdapter on the pager with a new ZYTabVpAdapter;
        // examNames is not touched.
        fragments.clear();
        String[] subTitles=new String[commonClassBean.getResultData().getClassList().size()];
        for (int i = 0; i < commonClassBean.getResultData().getClassList().size(); i++) {
            ZYCommonClassBean.ResultDataBean.PaperListBean paperListBean =commonClassBean.getResultData().getClassList().get(i);
            subTitles[i]=paperListBean.getExamName();
            Bundle bundle=new Bundle();
            // Every page gets the whole class list plus its own index, so page i works with entry
            // i.
            bundle.putSerializable("SubList", (Serializable) commonClassBean.getResultData().getClassList());
            bundle.putInt("position",i);//判断被选中的是第几个position
            bundle.putString("isCommonClass",commonClassFlag);
            ZYTiKuErrorFragment errorFragment = ZYTiKuErrorFragment.newInstance(bundle);
            fragments.add(errorFragment);
        }
        // An empty class list hides the pager; this branch never makes it visible again.
        if(fragments.size()>0){//数据大于0，显示出来
            ZYTabVpAdapter tabVpAdapter=new ZYTabVpAdapter(getSupportFragmentManager(),fragments,subTitles);
            mViewPager.setAdapter(tabVpAdapter);
            errorTab.setViewPager(mViewPager,subTitles,0);
            errorTab.setVisibility(View.VISIBLE);
        }else{//显示无数据清空
            mViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorPaperLoaded(ZYErrorPaper errorPaper) {
        if(NetworkUtils.isNotEmpty(errorPaper.getResultData())){
            // The tab for subjectId is selected on the first load only; a reload on resume keeps
            // the tab the user is on.
            boolean firstLoad = fragments.isEmpty();
            fragments.clear();//清空之前存储的fragment对象
            examNames.clear();
            for (int i = 0; i < errorPaper.getResultData().size(); i++) {
                ZYErrorPaper.ResultDataBean resultDataBean = errorPaper.getResultData().get(i);
                examNames.add(resultDataBean.getExamName());
                Bundle bundle=new Bundle();
                bundle.putSerializable("SubList",resultDataBean);
                ZYTiKuErrorFragment errorFragment = ZYTiKuErrorFragment.newInstance(bundle);
                fragments.add(errorFragment);
                // Example: results with examIds [7, 12, 30] and subjectId 12 give selectedTab 1.
                // With no match, selectedTab keeps its previous value, 0 at first.
                if(subjectId==resultDataBean.getExamId())
                    selectedTab=i;
            }
            if(fragments.size()>0){
                // Both the adapter and the tab strip are notified, because the lists they read
                // changed in place.
                tabAdapter.notifyDataSetChanged();
                errorTab.notifyDataSetChanged();
                if (firstLoad)
                    mViewPager.setCurrentItem(selectedTab);
                errorTab.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                // Visibility is set in both directions, so a reload after an empty result brings
                // the pager back.
                noDataLayout.setVisibility(View.GONE);
            }else {
                mViewPager.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }else {
            mViewPager.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (NetworkUtils.isNotEmpty(fragments)){
            NetworkUtils.isNotEmpty(errorPaper.getResultData());
        }
    }

    @Override
    public void onPaperStateUpdated(ZYTExamPaperState examPaperState) {
    }

    @Override
    public void onPaperLoaded(ZYTExamPaper zyTExamPaper) {
    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages produce no toast.
        if(TextUtils.isEmpty(msg))
            return;
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        // The dialog is shown only while isPaused is false; init clears the flag and onPause sets
        // it.
        if(!isPaused)
            loadingDialog.showDialog();
    }

    @Override
    public void showMessage(String msg) {
        // The message is handed to AppSettings.logoutIfLoggedIn together with 2.
        AppSettings.logoutIfLoggedIn(mContext,msg,2);
    }

    @OnClick(2131298774)
    public void onClick() {
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Set before the analytics call, so a showLoading that arrives after this point no longer
        // opens the dialog.
        isPaused=true;
        MobclickAgent.onPause(this);//友盟
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume except in common-class mode. The null check covers a resume
        // before init has created the presenter.
        if(presenter!=null&&!TextUtils.equals(commonClassFlag,"1"))
            presenter.loadErrorPapers();
        //友盟
        MobclickAgent.onResume(this);
    }
}
