/*
 * Collects feedback text, submits it through AdvicePresenter, and serves as that presenter's view
 * for toasts, the loading dialog, errors and the result. onCreate sets the content view, binds
 * views, then creates the dialog and presenter, which onClick and every callback rely on.
 * Submission stops when there is no network or the text is blank. The screen closes only when the
 * result reports success.
 */
package com.gartalor.lite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYUserAdviceBean;
import com.gartalor.lite.contract.FeedbackContract;
import com.gartalor.lite.customview.LoadingDialog2;
import com.gartalor.lite.presenter.AdvicePresenter;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.StatusBarUtils;

public class ZYFeedBackActivity extends AppCompatActivity implements FeedbackContract.FeedbackView{

    @BindView(R.id.input_feedback_edittext)
    EditText feedBackEditText;
    private LoadingDialog2 loadingDialog;
    private AdvicePresenter feedbackPresenter;

    @OnClick({R.id.back, R.id.button_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.back:
                finish();
                break;

            // 提交反馈信息
            case R.id.button_commit:
                submitFeedback();
                break;

            default:
                break;
        }
    }

    private void submitFeedback(){
        // Without a connection a toast is shown and the text is neither read nor sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }


        // Trimmed, so text made only of spaces counts as empty and is rejected.
        String feedBack = feedBackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(feedBack)){
            Toast.makeText(getApplicationContext(), "请先输入反馈内容!", Toast.LENGTH_SHORT).show();
        }else{
             feedbackPresenter.submitAdvice(feedBack);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils statusBarUtils = new StatusBarUtils(this);
        statusBarUtils.setTitleBackground(R.drawable.activity_title_bg);
        setContentView(R.layout.activity_feed_back);
        // Binding must follow setContentView, or the required views are not found.
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog2(this);
        feedbackPresenter = new AdvicePresenter(this);
    }

    @Override
    public void showToast(String check_network) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(check_network))
            return;
        Toast.makeText(getApplicationContext(),check_network, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoading();
    }

    @Override
    public void showErrorMessage(String error) {
        // Errors go to AppSettings.logoutIfLoggedIn with the value 4; the course selection screen
        // passes 3.
        AppSettings.logoutIfLoggedIn(this,error, 4);
    }

    @Override
    public void onFeedbackResult(ZYUserAdviceBean userAdviceBean) {
        // A null bean, or any result other than "true" in any letter case, leaves the screen open;
        // for example "TRUE" closes it and "false" does not.
        if (userAdviceBean != null && "true".equalsIgnoreCase(userAdviceBean.getResult())) {
            finish();
        }
    }
}
