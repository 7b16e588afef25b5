/*
 * Builds the error-book detail screen from the launching Intent. It makes one
 * ZYTiKuErrorDetailFragment per paper or exam type and shows them in a ViewPager, titled by a
 * SlidingTabLayout. init hands off to setupPages, which binds views first and then picks one of
 * three tab sources. If "isCommonClass" is "1" and Type is 2, the source is every paper type of
 * classTypeBean. If "isCommonClass" is "1" with any other Type, it is a single tab from
 * paperTypeBean. Otherwise it is the exam type list of commonResultData. Last, a one-time guide
 * points at the delete button.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.adapter.ZYTabVpAdapter;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYCommonExamType;
import com.gartalor.lite.been.ZYPaper;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.customview.ProgressDialog;
import com.gartalor.lite.fragment.exam.ZYTiKuErrorDetailFragment;
import com.gartalor.lite.presenter.ErrorDetailPresenter;
import com.gartalor.lite.tabview.SlidingTabLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题本详情
 */
public class ZYTiKuErrorDetailAvtivity extends BaseActivity {
    public static int sCurrentPageIndex;
    public static int sCurrentTabIndex;
    @BindView(R.id.error_type_tab)
    SlidingTabLayout errorTab;
    @BindView(R.id.tiku_error_viewpager)
    ViewPager errorViewPager;
    @BindView(R.id.error_detail_title)
    TextView title;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    private int examId;

    private int paperType;
    private String paperTypeName;
    private String subjectName;
    private int classType;
    private int subjectId;
    private ArrayList<String> titleNames;
    private LoadingDialog2 dialog;

    /**
     * Holds one fragment per tab, in the same order as the titles array given to the adapter. The
     * fragment at index i belongs to titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();


    private ZYPaper paper;

    private ProgressDialog promptDialog;
    private ProgressDialog loadingDialog;
    private ZYCommonClassBean.ResultDataBean.ClassTypelBean classTypeBean;
    private int pageSizeValue;
    private ErrorDetailPresenter errorPresenter;

    private ArrayList<String> tabNames;
    private int tabCount;
    private Context context;

    private String isCommonClass;
    private ZYCommonClassBean.ResultDataBean.PaperTypeBean paperTypeBean;
    private ZYCommonExamType.ResultDataBean commonResultData;
    /**
     * The tab that is selected first. It defaults to 0 when the Intent lacks "childPosition".
     */
    private int childPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        // Reports the app start to the Umeng push SDK before the pages are built.
        PushAgent.getInstance(this).onAppStart();
        setupPages();
    }

    private void setupPages() {
        context = this;
        // This binding must run before title.setText and the tab setup below, or those view fields
        // are still null.
        ButterKnife.bind(this);
        // Missing int extras read as 0 and missing string extras read as null. An absent
        // "SubjectId" therefore sends 0 to every fragment.
        subjectId = getIntent().getIntExtra("SubjectId", 0);
        paperType = getIntent().getIntExtra("PaperType", 0);
        isCommonClass = getIntent().getStringExtra("isCommonClass");
        paperTypeName = getIntent().getStringExtra("PaperTypeName");
        subjectName = getIntent().getStringExtra("SubjectName");
        classType = getIntent().getIntExtra("ClassType", 0);
        // Null if the extra is absent. The Type 2 common-class branch dereferences this bean, so
        // that mode needs it.
        classTypeBean = (ZYCommonClassBean.ResultDataBean.ClassTypelBean) getIntent().getSerializableExtra("ResultDataBean");
        int type = getIntent().getIntExtra("Type", 0);
        paperTypeBean = (ZYCommonClassBean.ResultDataBean.PaperTypeBean) getIntent().getSerializableExtra("PaperTypeBean");
        commonResultData = (ZYCommonExamType.ResultDataBean) getIntent().getSerializableExtra("CommonResultDataBean");
        childPosition = getIntent().getIntExtra("childPosition", 0);
        examId = getIntent().getIntExtra("ExamId", 0);
        title.setText(subjectName);

        // TextUtils.equals accepts null. With no "isCommonClass" extra the check is false, and
        // control goes to the commonResultData branch.
        if (TextUtils.equals(isCommonClass, "1")) {
            //常规班
            if (type == 2) {
                // This local list hides the int field paperType inside this block. The field keeps
                // the value read from the Intent.
                List<ZYCommonClassBean.ResultDataBean.PaperTypeBean> paperType = classTypeBean.getPaperType();
                String titles[] = new String[paperType.size()];
                for (int i = 0; i < paperType.size(); i++) {
                    ZYCommonClassBean.ResultDataBean.PaperTypeBean paper = paperType.get(i);
                    titles[i] = paper.getPaperTypeName();
                    // Each tab gets its own Bundle that carries that tab's paper type. For two
                    // paper types with codes 3 and 5, the titles are [name3, name5] and fragment 0
                    // gets PaperType 3, fragment 1 gets 5.
                    Bundle bundle = new Bundle();
                    bundle.putInt("SubjectId", subjectId);
                    bundle.putInt("ClassType", classType);
                    bundle.putInt("PaperType", paper.getPaperType());
                    bundle.putInt("ExamId", examId);
                    ZYTiKuErrorDetailFragment errorDetailFragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                    fragments.add(errorDetailFragment);
                }
                // When the class has no paper types, no adapter is set and the pager stays empty.
                if (fragments.size() > 0) {
                    ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
                    errorViewPager.setAdapter(zyTabVpAdapter);
                    errorTab.setViewPager(errorViewPager, titles, childPosition);
                }
            } else {
                // Single tab: only the paper type passed in "PaperTypeBean" is shown, so
                // paperTypeBean must not be null in this mode.
                String titles[] = new String[1];
                titles[0] = paperTypeBean.getPaperTypeName();
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", subjectId);
                bundle.putInt("PaperType", paperTypeBean.getPaperType());
                bundle.putInt("ClassType", classType);
                bundle.putInt("ExamId", examId);
                ZYTiKuErrorDetailFragment errorDetailFragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                fragments.add(errorDetailFragment);
                if (fragments.size() > 0) {
                    ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
                    errorViewPager.setAdapter(zyTabVpAdapter);
                    errorTab.setViewPager(errorViewPager, titles, childPosition);
                }
            }
        } else if (commonResultData != null) {
            // Unlike the common-class branches, these bundles carry no "ClassType" key. If
            // commonResultData is also null, no tabs are built at all.
            List<ZYCommonExamType.ResultDataBean.TExamTypeListBean> tExamTypeList = commonResultData.getTExamTypeList();
            String titles[] = new String[tExamTypeList.size()];
            for (int i = 0; i < tExamTypeList.size(); i++) {
                ZYCommonExamType.ResultDataBean.TExamTypeListBean typeListBean = tExamTypeList.get(i);
                titles[i] = typeListBean.getTExamTypeName();
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectId", subjectId);
                bundle.putInt("PaperType", typeListBean.getTExamType());
                bundle.putInt("ExamId", examId);
                ZYTiKuErrorDetailFragment errorDetailFragment = ZYTiKuErrorDetailFragment.newInstance(bundle);
                fragments.add(errorDetailFragment);
            }
            if (fragments.size() > 0) {
                ZYTabVpAdapter zyTabVpAdapter = new ZYTabVpAdapter(getSupportFragmentManager(), fragments, titles);
                errorViewPager.setAdapter(zyTabVpAdapter);
                errorTab.setViewPager(errorViewPager, titles, childPosition);
            }
        }
        // 设置引导
        showGuide();
    }

    private void showGuide() {
        if (AppSettings.getErrorGuide() == 0) {
            // The guide shows only while AppSettings.getErrorGuide() returns 0. alwaysShow(true)
            // bypasses the library's own record for label "0", so the AppSettings flag is the only
            // gate.
            NewbieGuide.with(this)
                    .setLabel(String.valueOf(0))
                    .alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance().addHighLight(deleteTv).setLayoutRes(R.layout.error_detail_guide))
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int i) {
                            // Setting the flag to 1 on a page change stops the guide from showing
                            // on later visits.
                            AppSettings.setErrorGuide(1);
                        }
                    })
                    .show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_errordetail_list;
    }

    /**
     * Only the back button has a case: the visible ZYTiKuErrorDetailFragment sets its own click
     * listener on the delete button (setupDeleteButton), which replaces this binding.
     */
    @OnClick({R.id.error_detail_list_back, R.id.delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.error_detail_list_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the activity's reference to the fragment list before the superclass teardown.
        if (fragments != null) {
            fragments = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Umeng onPause here and onResume below are paired, so analytics sessions open and
        // close with the screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
