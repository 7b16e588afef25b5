/*
 * Shows an exam report screen whose text comes from intent extras and, when a record id is
 * present, from a ReportCardPresenter that calls back into showReportCard, showMessage or
 * showError. init fills the title, an optional question-count summary and the button label, then
 * starts the load, so a loaded report replaces the summary text. The paper id is kept in a field
 * because the rank button needs it after init, and that button is hidden when the id is 0. Back
 * and rank clicks both arrive in onViewClicked, wired up by ZyModeReportActivity_ViewBinding.
 */
package com.gartalor.lite.activity.mode;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ModeReportCardBean;
import com.gartalor.lite.contract.v2.ReportCardContract;
import com.gartalor.lite.presenter.v2.ReportCardPresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Report of a mock-exam contest paper. Right after answering it shows the number of questions
 * (allNum) and the time used (time); opened from the contest lists (paperId, rId, paperName) it
 * loads the report card. The button opens the ranking of the paper.
 */
public class ZyModeReportActivity extends BaseActivity implements ReportCardContract.View {

    @BindView(R.id.tv_mode_text_title)
    TextView tvTitle;
    @BindView(R.id.tv_mode_text_content)
    TextView tvContent;
    @BindView(R.id.tv_mode_text_action)
    TextView tvAction;

    private int paperId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_text;
    }

    @Override
    public void init() {
        String paperName = getIntent().getStringExtra("paperName");
        // A null or empty paperName falls back to the default report title.
        tvTitle.setText(TextUtils.isEmpty(paperName) ? "考试报告" : paperName);
        tvAction.setText("查看排名");
        paperId = getIntent().getIntExtra("paperId", 0);
        int rId = getIntent().getIntExtra("rId", 0);
        if (getIntent().hasExtra("allNum")) {
            // Example: allNum 20 and time "12:30" give "共20题\n用时 12:30" on two lines; without an
            // allNum extra the layout's own text stays.
            tvContent.setText("共" + getIntent().getIntExtra("allNum", 0) + "题\n用时 " + getIntent().getStringExtra("time"));
        }
        // rId defaults to 0 when the extra is absent, and 0 means there is no report card to
        // fetch.
        if (rId != 0) {
            new ReportCardPresenter(this).loadReportCard(String.valueOf(paperId), String.valueOf(rId));
        }
        // With paperId 0 the rank button is gone, so the else branch of onViewClicked only runs
        // with a real paper id.
        tvAction.setVisibility(paperId == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_mode_text_back, R.id.tv_mode_text_action})
    public void onViewClicked(View view) {
        // Only the back icon and the rank button are bound to this method, so any id other than
        // the back icon is treated as the rank button.
        if (view.getId() == R.id.iv_mode_text_back) {
            onBackPressed();
        } else {
            IntentNavigator.openModeRank(this, String.valueOf(paperId));
        }
    }

    @Override
    public void showReportCard(ModeReportCardBean result) {
        // Overwrites whatever summary init wrote from the extras.
        tvContent.setText(result.getResultData());
    }

    @Override
    public void showMessage(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void showError(String error) {
        // A null or empty error shows no toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getApplicationContext(), error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics times the page between this call and the matching onPause call, so the
        // two must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
