/*
 * Shows app notices in a RecyclerView fed by NoticePresenter, which answers through
 * showAppNotices, showError and showMessage. init asks for page 1, and the load-more listener asks
 * for each later page by counting the rows the adapter already holds. Pull-to-refresh is off, so
 * the list only grows. A tap on a row passes the notice's table id to loadInsertMessages and opens
 * the notice's URL; neither step waits for the other.
 */
package com.gartalor.lite.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;
import com.gartalor.lite.contract.notice.NoticeView;
import com.gartalor.lite.presenter.NoticePresenter;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.ToastUtils;

import java.util.List;

/**
 * Message list opened from the personal page: lists the app notices a page at a time (the next
 * page when the list is pulled up), or the empty text when there are none. A tapped notice is
 * marked read and its page opens.
 */
public class ZYNewsListActivity extends BaseActivity implements NoticeView {

    /**
     * Rows asked for per request, and also the size below which a returned page is taken as the
     * last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_news_list_empty)
    TextView tvEmpty;
    @BindView(R.id.srl_news_list)
    SmartRefreshLayout srlNews;
    @BindView(R.id.rv_news_list)
    RecyclerView rvNews;

    private NoticePresenter presenter;
    /**
     * Holds every row shown so far. Its data list gives the next page number and decides whether
     * the empty text shows.
     */
    private BaseQuickAdapter<ZYAppNoticeBean.Notice, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void init() {
        presenter = new NoticePresenter(this);
        // Created with no data, so the list stays empty until the first page arrives.
        adapter = new BaseQuickAdapter<ZYAppNoticeBean.Notice, BaseViewHolder>(R.layout.item_news_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, ZYAppNoticeBean.Notice item) {
                // Only the row container ll_news_item gets a listener, so taps reach the
                // child-click listener set below.
                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_news_time, item.getTime())
                        .addOnClickListener(R.id.ll_news_item);
            }
        };
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // The position indexes the adapter's own data list, which showAppNotices only ever
            // appends to.
            ZYAppNoticeBean.Notice notice = adapter.getData().get(position);
            presenter.loadInsertMessages(notice.getTableId());
            IntentNavigator.openNewsPage(this, notice.getUrl(), notice.getTitle(), false);
        });
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.setAdapter(adapter);
        // Refresh is disabled because rows are only appended and never reloaded from page 1.
        srlNews.setEnableRefresh(false);
        // The next page follows the rows already shown.
        srlNews.setOnLoadMoreListener(layout ->
                presenter.loadAppNotices(adapter.getData().size() / PAGE_SIZE + 1, PAGE_SIZE));
        // The first page is requested here. Load-more then continues from the row count: after one
        // full page, 20 / 20 + 1 = page 2; after two, 40 / 20 + 1 = 3.
        presenter.loadAppNotices(1, PAGE_SIZE);
    }

    @OnClick(R.id.iv_news_list_back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void showError(String msg) {
        // Stops the load-more spinner on failure so the user can pull again. An empty message
        // shows no toast.
        srlNews.finishLoadMore();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getApplicationContext(), msg);
        }
    }

    // Code "100" from the presenter: the login has expired.
    @Override
    public void showMessage(String errMsg) {
        AppSettings.logoutIfLoggedIn(this, errMsg, 3);
    }

    /**
     * The result of loadInsertMessages needs no display here.
     */
    @Override
    public void showInsertMessages(InsertMessAgeBean bean) {
    }

    @Override
    public void showAppNotices(ZYAppNoticeBean bean) {
        // A null bean or a null result list is handled as an empty last page.
        List<ZYAppNoticeBean.Notice> rows = bean == null ? null : bean.getResultData();
        if (rows != null) {
            adapter.getData().addAll(rows);
            adapter.notifyDataSetChanged();
        }
        // A short page, for example 7 rows, or no rows at all, ends paging so load-more stops. A
        // full page of 20 leaves it open.
        if (rows == null || rows.size() < PAGE_SIZE) {
            srlNews.finishLoadMoreWithNoMoreData();
        } else {
            srlNews.finishLoadMore();
        }
        // This is checked after appending, so the empty text shows only while no page has brought
        // any rows.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the MobclickAgent session, which onPause closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
