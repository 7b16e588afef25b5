/*
 * Reads the exam id and the paper id from the intent, asks PreviewExamPresenter for the paper's
 * preview text and shows it in the shared text layout. The action button stores both ids in
 * AppSettings, then starts ZYTiKuKaoShiAvtivity with them and closes this screen.
 */
package com.gartalor.lite.activity.mode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.activity.ZYTiKuKaoShiAvtivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.v2.PreviewExamContract;
import com.gartalor.lite.presenter.v2.PreviewExamPresenter;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Before a mock-exam contest paper (extras ExamId and paperId, the paper id as text): shows the
 * paper's preview from the server and starts the exam.
 */
public class TheTopicTimeActivity extends BaseActivity implements PreviewExamContract.View {

    @BindView(R.id.tv_mode_text_title)
    TextView tvTitle;
    @BindView(R.id.tv_mode_text_content)
    TextView tvContent;
    @BindView(R.id.tv_mode_text_action)
    TextView tvAction;

    /**
     * Taken from the ExamId int extra, 0 when it is missing.
     */
    private int examId;
    private int paperId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_text;
    }

    @Override
    public void init() {
        tvTitle.setText("考试须知");
        tvAction.setText("开始答题");
        examId = getIntent().getIntExtra("ExamId", 0);
        // The paper id arrives as text but is passed on as an int. The raw text goes to the
        // preview request.
        String paper = getIntent().getStringExtra("paperId");
        // A missing or non-numeric paper id, such as null or "12a", becomes 0. Integer.parseInt
        // throws NumberFormatException for null as well.
        try {
            paperId = Integer.parseInt(paper);
        } catch (NumberFormatException e) {
            paperId = 0;
        }
        new PreviewExamPresenter(this).loadPreviewExams(paper);
    }

    @OnClick({R.id.iv_mode_text_back, R.id.tv_mode_text_action})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_mode_text_back) {
            onBackPressed();
            return;
        }
        // Both ids are saved in AppSettings as well as sent as extras.
        AppSettings.setModeExamId(examId);
        AppSettings.setModePaperId(paperId);
        Intent intent = new Intent(this, ZYTiKuKaoShiAvtivity.class);
        intent.putExtra("paperId", paperId);
        intent.putExtra("ExamId", examId);
        startActivity(intent);
        // Finishing here means going back from the exam skips this notice screen.
        finish();
    }

    @Override
    public void showPreview(String resultData) {
        tvContent.setText(resultData);
    }

    @Override
    public void showMessage(String errMsg) {
        // An expired login logs out through AppSettings with flag 3.
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void showError(String error) {
        // An empty error shows no toast.
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(getApplicationContext(), error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
