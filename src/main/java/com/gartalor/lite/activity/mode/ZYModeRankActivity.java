/*
 * Loads my rank and page 1 of the full ranking through RankPresenter, which answers both through
 * showRank with a value that tells them apart. Each press of the action button raises pageIndex
 * and asks for the next page. The text view shows my rank, then every ranking page received so
 * far.
 */
package com.gartalor.lite.activity.mode;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.BaseActivity;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ModeRankBean;
import com.gartalor.lite.contract.v2.RankContract;
import com.gartalor.lite.presenter.v2.RankPresenter;
import com.gartalor.lite.utils.ToastUtils;

/**
 * Ranking of the contest paper in the "paperId" extra: my place first, then the whole list,
 * one more page each time the button is pressed.
 */
public class ZYModeRankActivity extends BaseActivity implements RankContract.View {

    @BindView(R.id.tv_mode_text_title)
    TextView tvTitle;
    @BindView(R.id.tv_mode_text_content)
    TextView tvContent;
    @BindView(R.id.tv_mode_text_action)
    TextView tvAction;

    /**
     * Kept as text: the int extra is converted once, and is 0 when it is missing.
     */
    private String paperId;
    /**
     * Both parts start empty, so whichever reply arrives first can be shown alone.
     */
    private String personalRank = "";
    private String totalRank = "";
    /**
     * The ranking page last requested. It is raised before each later request.
     */
    private int pageIndex = 1;
    private RankPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_text;
    }

    @Override
    public void init() {
        tvTitle.setText("排行榜");
        tvAction.setText("加载更多");
        paperId = String.valueOf(getIntent().getIntExtra("paperId", 0));
        presenter = new RankPresenter(this);
        presenter.loadPersonalRank(paperId);
        presenter.loadTotalRank(paperId, pageIndex);
    }

    @OnClick({R.id.iv_mode_text_back, R.id.tv_mode_text_action})
    public void onViewClicked(android.view.View view) {
        if (view.getId() == R.id.iv_mode_text_back) {
            onBackPressed();
        } else {
            // Raised before the request, so the second press asks for page 3.
            pageIndex++;
            presenter.loadTotalRank(paperId, pageIndex);
        }
    }

    // value 0 is my own rank, 1 a page of the whole ranking.
    @Override
    public void showRank(int value, ModeRankBean result) {
        // A null result is shown as empty text.
        String data = result.getResultData() == null ? "" : result.getResultData();
        if (value == 0) {
            personalRank = data;
        } else {
            // Page 1 replaces the ranking text, and later pages are added on a new line. For
            // example, "A" then "B" gives "A" and "B" on two lines.
            totalRank = pageIndex == 1 ? data : totalRank + "\n" + data;
        }
        // Rebuilt from both parts on every reply, so the two replies may come in either order.
        tvContent.setText(personalRank + "\n\n" + totalRank);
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
