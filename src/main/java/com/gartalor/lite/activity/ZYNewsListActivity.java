package com.gartalor.lite.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.contract.notice.NoticeView;
import com.gartalor.lite.presenter.NoticePresenter;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Message list opened from the personal page: loads the first page of the app notices and shows
 * them, or the empty text when there are none.
 */
public class ZYNewsListActivity extends BaseActivity implements NoticeView {

    @BindView(R.id.tv_news_list_empty)
    TextView tvEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void init() {
        new NoticePresenter(this).loadAppNotices(1, 20);
    }

    @OnClick(R.id.iv_news_list_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    // Code "100" from the presenter: the login has expired.
    @Override
    public void showMessage(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    @Override
    public void showInsertMessages(InsertMessAgeBean bean) {
    }

    @Override
    public void showAppNotices(ZYAppNoticeBean bean) {
        // The reply carries no notice rows (ZYAppNoticeBean has none), so the list is empty.
        tvEmpty.setVisibility(View.VISIBLE);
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
