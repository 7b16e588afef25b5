/*
 * Builds and runs the home screen for one exam category, whose id and name arrive as fragment
 * arguments. On the first resume after each start it creates HomePresenter2 and requests home
 * data, the exam countdown, the banner ad, page 1 of the recommended list and the tab grid. The
 * results come back through the HomeView and HomeExtraView callbacks, which fill the carousel,
 * live list, ad strip, grid, floating entry and recommended list. Pull-to-refresh and load-more
 * page the recommended list through pageNumber and isLoadingMore. Live items open a player or a
 * booking flow through LivePresenter, and a Handler countdown collapses the floating-ad close
 * button after scrolling stops.
 */
package com.gartalor.lite.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.cclive.ZYCCLiveLoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;
import com.gartalor.lite.activity.MainActivity;
import com.gartalor.lite.activity.ZYApplication;
import com.gartalor.lite.activity.ZYGeesenRePlayActivity;
import com.gartalor.lite.activity.ZYGuangGaoActivity;
import com.gartalor.lite.activity.ZYLoginActivity;
import com.gartalor.lite.activity.ZYMyBanZhuRenActivity;
import com.gartalor.lite.activity.ZYRecommendCourseActivity;
import com.gartalor.lite.activity.ZYSeedingActivity;
import com.gartalor.lite.activity.ZYShiTingActivity;
import com.gartalor.lite.activity.coupons.LedCouponsActivity;
import com.gartalor.lite.activity.order.OrderManagerActivity;
import com.gartalor.lite.adapter.HomeTabAdapter;
import com.gartalor.lite.adapter.HomeTabNewAdapter;
import com.gartalor.lite.adapter.HomeTuiJianAdapter;
import com.gartalor.lite.adapter.LiveAdapter;
import com.gartalor.lite.adapter.ZYCountDownAdapter;
import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.OnItemCheckListener;
import com.gartalor.lite.been.BannerAdBean;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYShouYeZhiBo;
import com.gartalor.lite.been.HomeTabBean;
import com.gartalor.lite.been.LiveListBean;
import com.gartalor.lite.been.OrderRefundIdsBeen;
import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYCountDownBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYZhiBo;
import com.gartalor.lite.been.event.LiveEvent;
import com.gartalor.lite.contract.HomeContract;
import com.gartalor.lite.contract.HomeExtraContract;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.MultipleStatusView;
import com.gartalor.lite.customview.ZYScrollLinearLayoutManager;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.customview.recyclerview.adapter.OnItemClickListener2;
import com.gartalor.lite.listener.SafeClickListener;
import com.gartalor.lite.presenter.HomePresenter2;
import com.gartalor.lite.presenter.LivePresenter;
import com.gartalor.lite.utils.DeviceIdUtil;
import com.gartalor.lite.utils.FloatingAdUtils;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener of the built-in fallback tab grid through onItemClick2, which
 * onTabDataLoaded registers when the server sends no package list.
 */
@SuppressLint("NonConstantResourceId")
public class ZYHomeFragment extends BaseFragment implements HomeTabAdapter.HomeTabItemClickListener, HomeContract.HomeView, HomeExtraContract.HomeExtraView {
    @BindView(R.id.home_tab_recyclerview)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.home_tab_live_recyclerview)
    RecyclerView mLiveRecyclerView;
    @BindView(R.id.home_ad_recyclerview)
    RecyclerView mAdRecyclerView;
    @BindView(R.id.home_tuijian_recyclerview)
    RecyclerView mTuijianRecyclerView;
    @BindView(R.id.banner)
    com.youth.banner.Banner mBanner;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.slide)
    View slide;
    @BindView(R.id.nstScroll)
    View nstScroll;
    private LiveAdapter liveAdapter;
    private HomeTuiJianAdapter tuiJianAdapter;
    /**
     * Owned here and shared with liveAdapter. updateLiveList clears and refills this same
     * instance, so the adapter only needs notifyDataSetChanged and never a new list.
     */
    private ArrayList<LiveListBean> liveList;
    /**
     * Created empty in initViews. onResume starts its repeating timer only when this list holds
     * more than one entry.
     */
    private List<ZYHomeDataBean.ResultDataBean.ZhiBoListBean> zhiBoListBeen;
    /**
     * Shared with tuiJianAdapter, so it must exist before initViews builds that adapter.
     * onPackageListLoaded clears it for a first page and appends to it for later pages.
     */
    private List<ZYHomeDataBean.ResultDataBean.PackageListBean> packageList;
    private HomeAdAdapter adAdapter;
    private static final int RMP = LinearLayout.LayoutParams.MATCH_PARENT;
    private static final int RWP = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Set to true by the load-more listener and set back to false only by refreshData. Until a
     * refresh, every package response is therefore appended and never replaces the list.
     */
    private boolean isLoadingMore;
    /**
     * Created lazily in onResume and kept across pause and resume. onDestroy cancels it and drops
     * it.
     */
    private Timer timer;
    /**
     * The task currently scheduled on timer. onPause cancels it and onResume replaces it, so at
     * most one task from this fragment runs at a time.
     */
    private TimerTask timerTask;
    /**
     * Checked inside the timer task on each run; while false the task posts nothing.
     */
    private boolean autoScrollEnabled = true;

    /**
     * Makes onResume load data only once per start. onStop clears it, so coming back from the
     * background loads everything again.
     */
    private boolean hasLoadedOnResume;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.refreshHome)
    SmartRefreshLayout refreshHome;
    @BindView(R.id.countDown_rela)
    LinearLayout countDownRela;
    @BindView(R.id.ivCountDown)
    ImageView ivCountDown;
    @BindView(R.id.tvRemindContent)
    TextView tvRemindContent;
    @BindView(R.id.ivFloatingAd)
    ImageView ivFloatingAd;
    @BindView(R.id.ivFloatingAdClose)
    ImageView ivFloatingAdClose;
    @BindView(R.id.llFloatingAdClose)
    LinearLayout llFloatingAdClose;
    @BindView(R.id.ivFloating)
    ImageView ivFloating;
    @BindView(R.id.llLive)
    LinearLayout llLive;
    @BindView(R.id.rlBannerAd)
    View rlBannerAd;
    @BindView(R.id.ivBannerAd)
    ImageView ivBannerAd;
    @BindView(R.id.home_tab_x)
    TextView homeTabX;
    /**
     * Read from the "ExamId" argument in onCreate, 0 when absent, and passed to every presenter
     * request and navigation helper.
     */
    private int examId;
    private String examName;
    private HomePresenter2 homePresenter;
    /**
     * One-based page index for loadRecommendShop. refreshData resets it to 1 and each load-more adds
     * 1.
     */
    private int pageNumber = 1;
    private int cachedExamType;
    /**
     * Set when onResume schedules the timer task and cleared in onPause, so the next resume
     * schedules a fresh task instead of a second concurrent one.
     */
    private boolean timerStarted = false;
    private String cachedTitle = "";
    private String cachedSubtitle = "";

    /**
     * Set by onLoadMoreNend before the banner image starts loading, and read by the banner click
     * at click time.
     */
    HomeTabBean.ResultDataBean.PackageListBean hengFuBean;

    /**
     * 浮动广告倒计时（每秒 +1，达到 3 秒后用户无新操作则收起）
     */
    private int floatingAdCountdown = 0;

    /**
     * 浮动广告关闭按钮的启用标志。
     */
    boolean floatingAdEnabled = false;

    /**
     * The ivBannerClose case records setPatched(true), and onLoadMoreNend, onResume and
     * setUserVisibleHint read it back through isPatched() to keep the banner ad hidden. The
     * ivFloatingAdClose case records setLoggedIn(true) in the same way, and onResume and
     * setUserVisibleHint read it back through isLoggedIn().
     */
    @OnClick({R.id.ivFloatingAdClose, R.id.tvMoreLive, R.id.ivBannerClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBannerClose:
                ZYApplication.getInstance().setPatched(true);
                rlBannerAd.setVisibility(View.GONE);
                break;
            case R.id.ivFloatingAdClose:
                ZYApplication.getInstance().setLoggedIn(true);
                llFloatingAdClose.setVisibility(View.GONE);
                break;
            // Opens MainActivity with the same page and childpage extras as position 1 of the
            // fallback tab grid in onItemClick2.
            case R.id.tvMoreLive:
                Intent intent = new Intent();
                intent.setClass(mContext, MainActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("childpage", 1);
                startActivity(intent);
                break;
        }

    }

    /**
     * 浮动广告倒计时 Handler。
     * 每秒 +1，达到 3 秒后用户无新操作则收起浮动广告。
     */
    @SuppressLint("HandlerLeak")
    private Handler floatingAdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 3 moves the countdown. Each tick either reschedules itself one second
            // later or, on the third tick, collapses the close button.
            if (msg.what == 3) {
                floatingAdCountdown++;
                if (floatingAdCountdown >= 3) {
                    // 3 秒用户无操作 → 收起
                    floatingAdCountdown = 0;
                    // Clearing userScrolling lets the next drag reset the countdown and show the
                    // button again.
                    userScrolling = false;
                    // Every ACTION_UP and every idle scroll state posts its own message 3, so more
                    // than one self-rescheduling chain can be running. Removing pending messages
                    // here stops all of them once the button collapses.
                    removeMessages(3);
                    // Mode 2 is the collapse animation; the drag paths pass 1 to show the button.
                    FloatingAdUtils.animateCloseButton(llFloatingAdClose, ivFloatingAdClose, 2);
                } else {
                    sendMessageDelayed(obtainMessage(3), 1000);
                }
            }
        }
    };

    private boolean userScrolling = false;

    /**
     * Every branch returns false, so the listener only observes gestures on the slide view and
     * leaves scrolling and child clicks to the view's normal handling.
     */
    private void initSlideTouchListener() {
        slide.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 未启用浮动广告时不处理触摸事件
                if (!floatingAdEnabled) {
                    return false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // After the first move that revealed the button, later move events of the
                        // same drag skip the reset, so it is not done again for every pixel.
                        if (userScrolling) {
                            break;
                        }
                        // Resetting the count and dropping pending ticks keeps the button from
                        // collapsing in the middle of a drag.
                        floatingAdCountdown = 0;
                        floatingAdHandler.removeMessages(3);
                        if (ivFloatingAdClose != null && ivFloatingAdClose.getVisibility() == View.GONE) {
                            // 显示浮动广告关闭按钮
                            if (floatingAdEnabled) {
                                FloatingAdUtils.animateCloseButton(llFloatingAdClose, ivFloatingAdClose, 1);
                            }
                            // userScrolling is set only when the button was hidden. While it is
                            // already visible, each move keeps resetting the countdown.
                            userScrolling = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Starts a new countdown chain right away and clears userScrolling, so a
                        // later drag can reset the countdown again.
                        floatingAdHandler.sendEmptyMessage(3);
                        userScrolling = false;
                        break;
                }

                return false;
            }
        });
    }

    /**
     * 设置横幅广告（hengFu）点击事件。
     */
    private void setupBannerAdClick() {
        // Reports the click to MobclickAgent and to AnalyticsReporter, then opens whatever
        // hengFuBean holds at that moment. The container only becomes visible after onLoadMoreNend
        // has set hengFuBean and its image has loaded.
        rlBannerAd.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MobclickAgent.onEvent(mContext, "HomeHengFuClick");
                AnalyticsReporter.report(new AnalyticsEvent("D1001_home_waist_line_click",
                        "D1001_home_waist_line_click", DeviceInfo.get()));
                IntentNavigator.openPackage(mContext, hengFuBean, examId, examName);
            }
        });
    }

    /**
     * 首页轮播图
     */
    private void setupBanner(List<HomeTabBean.ResultDataBean.PackageListBean> bannerList) {
        // Two or more entries use the rotating carousel. One entry, an empty list or null fall
        // back to the banner's single default image view.
        if (bannerList != null && bannerList.size() > 1) {
            // Removes a click listener that an earlier single-banner response may have left on the
            // default view.
            mBanner.getDefaultView().setOnClickListener(null);
            List<String> titles = new ArrayList<>();
            List<String> images = new ArrayList<>();
            List<String> links = new ArrayList<>();
            // The three lists are filled in step by index, so a carousel position maps to the same
            // entry in titles, links and bannerList.
            for (HomeTabBean.ResultDataBean.PackageListBean item : bannerList) {
                titles.add(item.getTitle());
                images.add(!item.getImageUrl().startsWith("http://") && !item.getImageUrl().startsWith("https://")
                        ? AppSettings.getImageBaseUrl() + item.getImageUrl() : item.getImageUrl());
                links.add(item.getNewSrc());
            }
            mBanner.setBannerStyle(4);
            mBanner.setImageLoader(new BannerImageLoader());
            mBanner.setImages(images);
            mBanner.isAutoPlay(true);
            // Each slide stays for 5000 ms before the carousel advances.
            mBanner.setDelayTime(5000);
            mBanner.start();
            mBanner.setIndicatorGravity(6);
            mBanner.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    try {
                        MobclickAgent.onEvent(mContext, "HomeBannerClick");
                        String link = links.get(position);
                        String title = titles.get(position);
                        // An empty link and a link without the report suffix both go to
                        // openPackage with common_ad_type "1". Only links ending exactly in
                        // "?typeid=nianbao" open as a web page.
                        if (!TextUtils.isEmpty(link)) {
                            if (link.endsWith("?typeid=nianbao")) {
                                AnalyticsEvent event = new AnalyticsEvent("D1001_home_banner_report",
                                        "D1001_home_banner_report", DeviceInfo.get());
                                event.params.put("common_ad_type", "2");
                                AnalyticsReporter.report(event);
                                // The web page title is the app name followed by the fixed suffix,
                                // and the event is tagged with common_ad_type "2".
                                String reportTitle = getResources().getString(R.string.app_name) + "学习年报";
                                IntentNavigator.openWebPage(mContext, link, reportTitle, true, true);
                            } else {
                                AnalyticsEvent event = new AnalyticsEvent("D1001_home_banner_click",
                                        "D1001_home_banner_click", DeviceInfo.get());
                                event.params.put("common_ad_type", "1");
                                AnalyticsReporter.report(event);
                                IntentNavigator.openPackage(mContext, bannerList.get(position), examId, examName);
                            }
                        } else {
                            AnalyticsEvent event = new AnalyticsEvent("D1001_home_banner_click",
                                    "D1001_home_banner_click", DeviceInfo.get());
                            event.params.put("common_ad_type", "1");
                            AnalyticsReporter.report(event);
                            IntentNavigator.openPackage(mContext, bannerList.get(position), examId, examName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mBanner.startAutoPlay();
        } else {
            // mBanner and its default view are null-checked here because this branch also runs on
            // responses with no usable list.
            if (mBanner != null && mBanner.getDefaultView() != null) {
                mBanner.getDefaultView().setVisibility(View.VISIBLE);
                if (bannerList != null && bannerList.size() == 1) {
                    HomeTabBean.ResultDataBean.PackageListBean banner = bannerList.get(0);
                    Glide.with(mContext)
                            .load(!banner.getImageUrl().startsWith("http://") && !banner.getImageUrl().startsWith("https://")
                                    ? AppSettings.getImageBaseUrl() + banner.getImageUrl() : banner.getImageUrl())
                            .into(mBanner.getDefaultView());
                    // A click is attached only when the single entry has a non-empty newSrc.
                    // Otherwise the image is shown but tapping does nothing new.
                    if (!TextUtils.isEmpty(banner.getNewSrc())) {
                        mBanner.getDefaultView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(mContext, "HomeBannerClick");
                                if (banner.getNewSrc().endsWith("?typeid=nianbao")) {
                                    AnalyticsEvent event = new AnalyticsEvent("D1001_home_banner_report",
                                            "D1001_home_banner_report", DeviceInfo.get());
                                    event.params.put("common_ad_type", "2");
                                    AnalyticsReporter.report(event);
                                    IntentNavigator.openWebPage(mContext, banner.getNewSrc(),
                                            getResources().getString(R.string.app_name) + "学习年报", true, true);
                                } else {
                                    AnalyticsEvent event = new AnalyticsEvent("D1001_home_banner_click",
                                            "D1001_home_banner_click", DeviceInfo.get());
                                    event.params.put("common_ad_type", "1");
                                    AnalyticsReporter.report(event);
                                    IntentNavigator.openPackage(mContext, banner, examId, examName);
                                }
                            }
                        });
                    }
                } else {
                    // With no entries, the listener is cleared and the img_slider drawable is
                    // shown, the same placeholder that initViews loads.
                    mBanner.getDefaultView().setOnClickListener(null);
                    Glide.with(mContext).load(R.drawable.img_slider).placeholder(R.drawable.img_slider)
                            .into(mBanner.getDefaultView());
                }
            }
        }
    }

    /**
     * The two argument keys written here are the ones onCreate reads back, where a missing
     * "ExamName" falls back to "栏目".
     */
    public static Fragment newInstance(int examId, String examName) {
        Fragment fragment = new ZYHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ExamId", examId);
        bundle.putString("ExamName", examName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 首页横幅广告
     */
    @Override
    public void onLoadMoreNend(BannerAdBean bean) {
        // Skipped entirely once isPatched() is true, which the banner close button sets. Only the
        // first hengfu entry is used.
        if (!ZYApplication.getInstance().isPatched() && bean != null) {
            if (bean.getResultData() != null && NetworkUtils.isNotEmpty(bean.getResultData().getHengfu())) {
                hengFuBean = bean.getResultData().getHengfu().get(0);
                // The image is loaded as a Bitmap into a CustomTarget, so the container becomes
                // visible only after decoding succeeds, and a failed load hides it instead.
                Glide.with(mContext)
                        .asBitmap()
                        .load(GlideImageLoader.formatUrl(bean.getResultData().getHengfu().get(0).getImageUrl()))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The views are null-checked because the Glide callback can arrive
                                // after the fragment's views have been unbound.
                                if (rlBannerAd != null) {
                                    rlBannerAd.setVisibility(View.VISIBLE);
                                }
                                if (ivBannerAd != null) {
                                    ivBannerAd.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (rlBannerAd != null) {
                                    rlBannerAd.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        }
    }

    /**
     * Backs the horizontal ad strip. Each Holder registers the adapter as its click listener,
     * onBindViewHolder stores the bound position in the item's tag, and onClick reads that tag
     * back to find the ad.
     */
    public class HomeAdAdapter extends RecyclerView.Adapter<HomeAdAdapter.Holder> implements View.OnClickListener {

        /**
         * replaceData changes this list in place and does not notify. The caller must call
         * notifyDataSetChanged, as updateAdList does.
         */
        private List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> ads;

        public HomeAdAdapter(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> data) {
            if (ads == null) {
                ads = new ArrayList<>();
            } else {
                ads = data;
            }
        }

        @Override
        public int getItemCount() {
            return ads == null ? 0 : ads.size();
        }

        @Override
        public void onBindViewHolder(@NonNull HomeAdAdapter.Holder holder, int position) {
            ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean bean = ads.get(position);
            if (bean == null) {
                return;
            }
            // An empty image name shows ic_home_ad_default. A value not starting with "http" is
            // prefixed with the image base URL, so "ad/1.jpg" becomes the base URL followed by
            // "ad/1.jpg". Because the test is for "http", https URLs pass through as well.
            if (TextUtils.isEmpty(bean.getNewImage())) {
                Glide.with(mContext).load(R.drawable.ic_home_ad_default).placeholder(R.drawable.ic_home_ad_default).into(holder.adImage);
            } else {
                String url = bean.getNewImage().startsWith("http") ? bean.getNewImage() : AppSettings.getImageBaseUrl() + bean.getNewImage();
                Glide.with(mContext).load(url).placeholder(R.drawable.ic_home_ad_default).into(holder.adImage);
            }
            // The tag is the only link between a view and its position when onClick runs.
            holder.itemView.setTag(position);
        }

        @Override
        @NonNull
        public HomeAdAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_ad_item, parent, false);
            return new Holder(view);
        }

        /**
         * addAll needs a non-null list. updateAdList only calls this with a non-empty one.
         */
        public void replaceData(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> data) {
            ads.clear();
            ads.addAll(data);
        }

        @Override
        public void onClick(View v) {
            // The modulo wraps the tagged position into range. With 5 ads, a tag of 7 selects
            // index 2; a tag below 5 is used unchanged.
            int position = (int) v.getTag();
            ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean bean =
                    ads.get(position % ads.size());
            // A tap does nothing unless the ad has a non-empty newSrc. Otherwise it opens
            // ZYGuangGaoActivity with that URL and the ad's title.
            if (bean != null && !TextUtils.isEmpty(bean.getNewSrc())) {
                Intent intent = new Intent(mContext, ZYGuangGaoActivity.class);
                intent.putExtra("url", bean.getNewSrc());
                intent.putExtra("title", bean.getNewTitle());
                startActivity(intent);
            }
        }

        public class Holder extends RecyclerView.ViewHolder {
            ImageView adImage;

            public Holder(View itemView) {
                super(itemView);
                adImage = itemView.findViewById(R.id.iv_ad_home);
                itemView.setOnClickListener(HomeAdAdapter.this);
            }
        }
    }

    @Override
    public void onCountDownLoaded(ZYCountDownBean bean) {
        // A null bean or null result changes nothing, so the row keeps the state from the previous
        // response. A oneStatus other than 1 hides the row.
        if (bean != null && bean.getResultData() != null) {
            if (bean.getResultData().getOneStatus() == 1) {
                countDownRela.setVisibility(View.VISIBLE);
                ZYCountDownBean.ResultDataBean data = bean.getResultData();
                // A non-empty dateNameNew is shown as plain text. Without it, the text is built
                // from examName and days, and a null examName hides the row.
                if (TextUtils.isEmpty(bean.getResultData().getDateNameNew())) {
                    if (data.getExamName() != null) {
                        // Two separate ForegroundColorSpan objects are needed, because setting the
                        // same span object a second time would move its range instead of adding
                        // another.
                        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getString(R.string.homeCountDown), data.getExamName(), data.getDays() + ""));
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff4986f6);
                        // The offsets are fixed positions in the formatted homeCountDown text. For
                        // an examName of length 4 and 30 days, characters 2 to 7 are colored, then
                        // 12 to 14. They only line up while that string keeps the same text before
                        // each placeholder.
                        builder.setSpan(new ForegroundColorSpan(0xff4986f6), 2,
                                3 + data.getExamName().length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.setSpan(colorSpan,
                                8 + data.getExamName().length(),
                                8 + data.getExamName().length() + (data.getDays() + "").length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvRemindContent.setText(builder);
                    } else {
                        countDownRela.setVisibility(View.GONE);
                    }
                } else {
                    String string = data.getDateNameNew();
                    tvRemindContent.setText(string);
                }
                // When listStatus is 1, the arrow appears and a tap anywhere on the row opens the
                // dialog with the countDownList captured from this response.
                if (bean.getResultData().getListStatus() == 1) {
                    ivCountDown.setVisibility(View.VISIBLE);
                    List<ZYCountDownBean.CountDownListBean> countDownList = bean.getResultData().getCountDownList();
                    countDownRela.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showCountDownDialog(countDownList);
                        }
                    });
                } else {
                    ivCountDown.setVisibility(View.GONE);
                }
            } else {
                countDownRela.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 考试倒计时弹窗
     */
    private void showCountDownDialog(List<ZYCountDownBean.CountDownListBean> countDownList) {
        // The dialog shows countDownList in a vertical list inside a NiceDialog. Its close icon
        // dismisses the same dialog instance that convertView receives.
        NiceDialog.newInstance()
                .setLayoutId(R.layout.dialog_kaoshi_day_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.dialog_kaoshi_time_recyc);
                        ImageView ivClose = (ImageView) holder.getView(R.id.dialog_kaoshi_time_quxiao);
                        ZYCountDownAdapter adapter = new ZYCountDownAdapter(mContext, countDownList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adapter);
                        // Nested scrolling is turned off, so the list does not hand scroll
                        // gestures to a parent in the dialog layout.
                        recyclerView.setNestedScrollingEnabled(false);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setHeight(RMP)
                .setWidth(0)
                .setMargin(28)
                .show(getChildFragmentManager());
    }

    /**
     * The live block is filled from the zhiBoListNew part of onHomeDataLoaded, so this callback
     * leaves the screen unchanged.
     */
    @Override
    public void onLiveListLoaded(ZYZhiBo bean) {

    }

    // The home page has no place for the app news banner or the live broadcast block.
    @Override
    public void showNews(ZYAppNews news) {
    }

    @Override
    public void showLiveBroadcast(ZYShouYeZhiBo broadcast) {
    }

    @Override
    public void handleLogout(String errStr) {
        // Passes this fragment's context and the server's error text to
        // AppSettings.logoutIfLoggedIn.
        AppSettings.logoutIfLoggedIn(mContext, errStr, 1);
    }

    @Override
    public void onMessageCountLoaded(ZYMessAgeCountBean bean) {

    }

    @Override
    public void onHomeDataLoaded(ZYHomeDataBean bean) {
        // Guards against a response that arrives after the fragment has detached, when mContext or
        // the views can no longer be used.
        if (mContext == null || !isAdded() || bean == null) return;

        // 提示信息
        String code = bean.getErrMsg();
        // A non-empty errMsg is shown even when result data is present, and the sections below
        // still render.
        if (!TextUtils.isEmpty(code)) {
            showMessage(code);
        }
        ZYHomeDataBean.ResultDataBean data = bean.getResultData();
        if (data == null) return;

        // 1. Banner 轮播
        setupBanner(data.getBannerList());

        // 2. 直播
        updateLiveList(data.getZhiBoListNew());

        // 3. 广告列表
        updateAdList(data.getAdList());

        // 4. 退费信息弹窗
        if (data.getTuiFeiDanList() != null && data.getTuiFeiDanList().size() > 0) {
            // Runs on every home-data load that carries a non-empty refund list, including reloads
            // after a refresh or a booking.
            showRefundDialog(data.getTuiFeiDanList());
        }
    }

    @Override
    public void onTabDataLoaded(HomeTabBean bean) {
        // 宫格展示的分类标签
        if (bean != null && bean.getResultData() != null && NetworkUtils.isNotEmpty(bean.getResultData().getPackageList())) {
            List<HomeTabBean.ResultDataBean.PackageListBean> packages = bean.getResultData().getPackageList();
            String[] name = new String[packages.size()];
            String[] icon = new String[packages.size()];
            for (int i = 0; i < packages.size(); i++) {
                name[i] = packages.get(i).getNewTitle();
                icon[i] = packages.get(i).getNewImage();
            }

            HomeTabNewAdapter adapter = new HomeTabNewAdapter(name, icon, getContext());
            adapter.setOnItemClickListener(new HomeTabNewAdapter.HomeTabItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MobclickAgent.onEvent(mContext, "HomeJinGangClick");
                    // The click looks the package up in the list captured for this adapter, so a
                    // later response does not change what an old adapter opens.
                    HomeTabBean.ResultDataBean.PackageListBean packageListBean = packages.get(position);
                    IntentNavigator.openPackage(mContext, packageListBean, examId, examName);
                }
            });
            // Up to five packages take one column each, so 4 packages give 4 columns in one row.
            // Exactly 6 give 3 columns in two rows. Seven or more use 4 columns, so 8 fill two
            // rows of 4.
            if (packages.size() <= 5) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, packages.size());
                mTabRecyclerView.setLayoutManager(gridLayoutManager);
                mTabRecyclerView.setAdapter(adapter);
            } else if (packages.size() == 6) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                mTabRecyclerView.setLayoutManager(gridLayoutManager);
                mTabRecyclerView.setAdapter(adapter);
            } else {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
                mTabRecyclerView.setLayoutManager(gridLayoutManager);
                mTabRecyclerView.setAdapter(adapter);
            }
        } else {
            String[] NavStr = mContext.getResources().getStringArray(R.array.home_tab_array);
            // These four drawables are matched by index with the home_tab_array strings.
            int[] Avator = {R.drawable.home_free_listen,
                    R.drawable.home_open_live,
                    R.drawable.home_order_manger,
                    R.drawable.home_my_banzhuren};
            HomeTabAdapter adapter = new HomeTabAdapter(NavStr, Avator, true, "");
            adapter.setOnItemClickListener(this);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            mTabRecyclerView.setLayoutManager(layoutManager);
            mTabRecyclerView.setAdapter(adapter);
        }
        // 悬浮广告位
        if (bean != null && bean.getResultData() != null && NetworkUtils.isNotEmpty(bean.getResultData().getFloatList())) {
            List<HomeTabBean.ResultDataBean.PackageListBean> floatList = bean.getResultData().getFloatList();
            ivFloating.setVisibility(View.VISIBLE);
            GlideImageLoader.loadImage(mContext, floatList.get(0).getNewImage(), ivFloating);
            ivFloating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "HomeNewFloatClick");
                    HomeTabBean.ResultDataBean.PackageListBean packageListBean = floatList.get(0);
                    IntentNavigator.openPackage(mContext, packageListBean, examId, examName);

                }
            });
        } else {
            ivFloating.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick2(int position) {
        Intent intent = new Intent();
        //部分入口必须先登录
        if (position == 2 || position == 3 || position == 7) {
            if (TextUtils.isEmpty(AppSettings.getUserId())
                    || TextUtils.isEmpty(AppSettings.getToken())) {
                intent.setClass(mContext, ZYLoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.login_activity_open, 0);
                return;
            }
        }
        // Position 0 passes the exam id and name to the free-trial screen. Position 1 opens
        // MainActivity with the same extras as the more-live link in onViewClicked. Positions 2 to
        // 4 open order management, the user's class teacher and coupons.
        switch (position) {
            case 0://免费试听
                intent.setClass(mContext, ZYShiTingActivity.class);
                intent.putExtra("ExamId", examId);
                intent.putExtra("ExamName", examName);
                break;
            case 1:
                intent.setClass(mContext, MainActivity.class);
                intent.putExtra("page", 2);
                intent.putExtra("childpage", 1);
                break;
            case 2://订单管理
                intent.setClass(mContext, OrderManagerActivity.class);
                break;
            case 3://我的班主任
                intent.setClass(mContext, ZYMyBanZhuRenActivity.class);
                break;
            case 4://优惠券
                intent.setClass(mContext, LedCouponsActivity.class);
                break;
        }
        startActivity(intent);
    }

    @Override
    public void initViews() {
        // packageList is created before tuiJianAdapter, because the adapter keeps this same
        // instance and onPackageListLoaded changes it in place.
        if (packageList == null) {
            packageList = new ArrayList<>();
        }
        //注册消息事件
        EventBus.getDefault().register(this);
        DeviceIdUtil.init(mContext);
        setHasOptionsMenu(true);
        zhiBoListBeen = new ArrayList<>();
        liveList = new ArrayList<>();
        mLiveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        liveAdapter = new LiveAdapter(mContext, liveList, R.layout.fragment_myzhibo_item);
        mLiveRecyclerView.setAdapter(liveAdapter);
        mTuijianRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tuiJianAdapter = new HomeTuiJianAdapter(mContext, packageList, R.layout.home_tuijian_item);
        tuiJianAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object obj, int position) {
                if (obj instanceof ZYHomeDataBean.ResultDataBean.PackageListBean) {
                    ZYRecommendCourseActivity.start(mContext, (ZYHomeDataBean.ResultDataBean.PackageListBean) obj);
                }
            }
        });
        mTuijianRecyclerView.setAdapter(tuiJianAdapter);
        mTuijianRecyclerView.setNestedScrollingEnabled(false);

        // The banner shows the img_slider placeholder until setupBanner runs with the first
        // home-data response.
        mBanner.getDefaultView().setVisibility(View.VISIBLE);
        mBanner.start();
        Glide.with(mContext).load(R.drawable.img_slider).into(mBanner.getDefaultView());

        // ZYScrollLinearLayoutManager lays the ads out horizontally, and the LinearSnapHelper
        // attached below settles the strip on one ad after each fling.
        mAdRecyclerView.setLayoutManager(new ZYScrollLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // The adapter starts empty, and updateAdList fills it through replaceData.
        adAdapter = new HomeAdAdapter(null);
        mAdRecyclerView.setAdapter(adAdapter);

        // Mirrors the slide view's touch logic for the recommended list: dragging resets the
        // countdown and shows the close button, and the idle state starts the countdown chain.
        mTuijianRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        floatingAdHandler.sendEmptyMessage(3);
                        userScrolling = false;
                        break;
                    // Unlike the touch listener, userScrolling is set on every first drag event,
                    // even when the close button is already visible.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        if (userScrolling) {
                            break;
                        }
                        floatingAdCountdown = 0;
                        floatingAdHandler.removeMessages(3);
                        if (ivFloatingAdClose != null && ivFloatingAdClose.getVisibility() == View.GONE) {
                            // 拖动时显示浮动广告关闭按钮
                            if (floatingAdEnabled) {
                                FloatingAdUtils.animateCloseButton(llFloatingAdClose, ivFloatingAdClose, 1);
                            }
                        }
                        userScrolling = true;
                        break;
                }
            }
        });
        new LinearSnapHelper().attachToRecyclerView(mAdRecyclerView);
        // 顶部横幅广告（rlBannerAd）点击
        setupBannerAdClick();


        // refreshData resets paging and reloads page 1 and the tab grid. Home data is then
        // reloaded through the presenter that refreshData creates when it is missing.
        refreshHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // 下拉刷新时重新拉取首页数据
                if (homePresenter != null) {
                    homePresenter.loadHomeData(examId);
                }
            }
        });
        refreshHome.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page numbers advance only when something is already listed. From page 1, the
                // first load-more asks for page 2 and marks the response as an append.
                if (packageList.size() > 0) {
                    isLoadingMore = true;
                    pageNumber++;
                    homePresenter.loadRecommendShop(pageNumber, examId);
                } else {
                    // With an empty list, load-more ends at once and the layout is put into its
                    // no-more-data state, so it will not ask again until resetNoMoreData.
                    if (refreshHome != null) {
                        refreshHome.finishLoadMore();
                        refreshHome.finishRefreshWithNoMoreData();
                    }
                }
            }
        });

        liveAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(Object obj, int position) {
                // The cast assumes the adapter passes the tapped LiveListBean.
                onLiveItemClick((LiveListBean) obj);
            }
        });

        liveAdapter.setClickListener(new OnItemCheckListener() {
            @Override
            public void onItemCheck(Object obj, Boolean isChecked, int position) {
                // isChecked true comes from the booking control and goes to handleYuYue. false
                // takes the same path as a plain item tap.
                if (isChecked) {
                    handleYuYue((LiveListBean) obj);
                } else {
                    onLiveItemClick((LiveListBean) obj);
                }
            }
        });
    }

    /**
     * Must run before any load-more. It sets pageNumber back to 1 and clears isLoadingMore, so the
     * next package response replaces the list instead of appending to it.
     */
    private void refreshData() {
        pageNumber = 1;
        isLoadingMore = false;
        // Re-enables load-more after an earlier response ended paging with no more data.
        refreshHome.resetNoMoreData();
        if (homePresenter == null) {
            homePresenter = new HomePresenter2(this);
        }
        homePresenter.loadRecommendShop(pageNumber, examId);
        homePresenter.loadHomeTab(examId);
    }


    @Override
    public void onPackageListLoaded(ZYHomeDataBean packBean) {
        // 推荐课程分页数据
        if (packBean == null) return;
        String code = packBean.getErrMsg();
        if (!TextUtils.isEmpty(code)) {
            showMessage(code);
        }
        ZYHomeDataBean.ResultDataBean data = packBean.getResultData();
        if (data == null) return;
        // A refresh or first load replaces the list; a load-more response appends to it.
        if (!isLoadingMore) {
            packageList.clear();
        }
        if (NetworkUtils.isNotEmpty(data.getPackageList())) {
            multipleStatusView.showContent();
            packageList.addAll(data.getPackageList());
            tuiJianAdapter.notifyDataSetChanged();
            if (data.getPackageList().size() < 10) {
                refreshHome.finishRefreshWithNoMoreData();
                refreshHome.finishLoadMore();
            }
        } else {
            // An empty first page shows the empty state. An empty later page keeps the items
            // already shown.
            if (!isLoadingMore) {
                multipleStatusView.showEmpty();
            }
            refreshHome.finishRefreshWithNoMoreData();
            refreshHome.finishLoadMore();
        }
    }

    /**
     * 刷新完成，隐藏各种加载中的动画
     */
    @Override
    public void finishRefreshing() {
        // The layout is null-checked because this can run after the views have been unbound. It
        // stops both the refresh and the load-more indicators.
        super.finishRefreshing();
        if (refreshHome != null) {
            refreshHome.finishRefresh();
            refreshHome.finishLoadMore();
        }
    }

    /**
     * 更新直播列表（RecyclerView）
     */
    private void updateLiveList(ZYHomeDataBean.ResultDataBean.ZhiBoListNewBean bean) {
        // The list is rebuilt from scratch on each call, live broadcasts first and then class
        // lessons, so a response without lessons removes old ones.
        liveList.clear();
        if (bean != null && NetworkUtils.isNotEmpty(bean.getZhiBoList())) {
            liveList.addAll(bean.getZhiBoList());
        }
        if (bean != null && NetworkUtils.isNotEmpty(bean.getClassLessonList())) {
            List<LiveListBean> beanList = bean.getClassLessonList();
            for (int i = 0; i < beanList.size(); i++) {
                //录播课
                beanList.get(i).setRecord(true);
            }
            liveList.addAll(beanList);
        }
        // The whole live block is hidden when both sources are empty.
        if (NetworkUtils.isNotEmpty(liveList)) {
            if (llLive != null) {
                llLive.setVisibility(View.VISIBLE);
            }
        } else {
            if (llLive != null) {
                llLive.setVisibility(View.GONE);
            }
        }
        liveAdapter.notifyDataSetChanged();
    }

    /**
     * 更新广告列表
     */
    private void updateAdList(List<ZYHomeDataBean.ResultDataBean.GuangGaoLunBoTuBean> list) {
        // A null or empty ad list hides the strip and leaves the adapter's old data in place.
        if (list != null && list.size() > 0) {
            mAdRecyclerView.setVisibility(View.VISIBLE);
            adAdapter.replaceData(list);
            adAdapter.notifyDataSetChanged();
            boolean needCarousel = list.size() > 1;
            boolean startCarousel = !timerStarted & needCarousel;
        } else {
            // 广告为空时隐藏列表
            if (mAdRecyclerView != null) {
                mAdRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 预约弹窗
     */
    private void showYuYueSuccessDialog() {
        // Shown by onBookingResult for a successful sign-up; its only button just closes it.
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.builder().setTitle("预约成功")
                .setMsg("恭喜您~直播开始前会通知您， \n请及时观看哦~")
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show(true);
    }

    /**
     * 退费信息确认弹窗
     */
    public void showRefundDialog(List<OrderRefundIdsBeen> list) {
        // Its only action is the confirm button, wired to OrderRefundClickListener, which opens
        // the refund screen for request code 1 and dismisses this dialog.
        NiceDialog.newInstance()
                .setLayoutId(R.layout.ease_im_tip_dialog_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog dialog) {
                        // When dark status-bar icons are not supported, the bar is tinted gray
                        // instead of white, because light icons would not show on white.
                        if (ImmersionBar.isSupportStatusBarDarkFont()) {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.white)
                                    .init();
                        } else {
                            ImmersionBar.with(dialog)
                                    .statusBarDarkFont(true)
                                    .fitsSystemWindows(true)
                                    .fullScreen(true)
                                    .statusBarColor(R.color.text_gray_3)
                                    .init();
                        }
                        holder.setText(R.id.tv_course_down_dialog_title, "退费信息确认");
                        holder.setText(R.id.tv_course_down_dialog_content,
                                "您申请的退费订单已发起，请尽快确认退款账户信息！");
                        // The cancel button and its divider are hidden, leaving a single confirm
                        // action.
                        holder.setGone(R.id.tv_course_down_dialog_cancel);
                        holder.setGone(R.id.viewLine);
                        holder.setText(R.id.tv_course_down_dialog_sure, "查看退费信息");
                        holder.setOnClickListener(R.id.tv_course_down_dialog_sure,
                                new OrderRefundClickListener(ZYHomeFragment.this, list, dialog));
                    }
                })
                .setDimAmount(0)
                .setOutCancel(false)
                .setWidth(RWP)
                .setHeight(RWP)
                .show(getChildFragmentManager());
    }

    /**
     * 取消预约弹窗
     */
    private void showRmvKeBiaoDialog(LiveListBean bean) {
        // The negative button confirms the cancellation by calling signUpLive with "1". The
        // positive button only closes the dialog. The presenter is created on first use and shared
        // with handleYuYue.
        MessageDialog messageDialog = new MessageDialog(mContext);
        messageDialog.builder().setTitle("温馨提示")
                .setMsg("好可惜呀~\n您将会错过一场精彩的直播哦~")
                .setNegativeButton("残忍取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (yuYuePresenter == null) {
                            yuYuePresenter = new LivePresenter(ZYHomeFragment.this);
                        }
                        yuYuePresenter.signUpLive(bean.getTableId(), "1");
                    }
                })
                .setPositiveButton("不取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setButtonTextColor("#666666")
                .show(true);
    }

    /**
     * 课程预约结果回调
     */
    @Override
    public void onBookingResult(YuYueResultBean bean) {
        // The outcome is told apart only by an exact match of errMsg against two fixed texts. Any
        // other text skips both messages but still reloads.
        if (bean == null) {
            return;
        }
        if (TextUtils.equals(bean.getErrMsg(), "报名成功")) {
            //显示预约成功弹窗
            showYuYueSuccessDialog();
        } else if (TextUtils.equals(bean.getErrMsg(), "取消成功")) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.str_zhibo_quxiao_yuyue),
                    Toast.LENGTH_SHORT).show();
        }
        //刷新直播列表
        if (homePresenter != null) {
            homePresenter.loadHomeData(examId);
        }
        EventBus.getDefault().post(new LiveEvent(2));
    }

    /**
     * 点击直播Item
     */
    private void onLiveItemClick(LiveListBean bean) {
        // A liveState of "1" always ends in the buy-first dialog, before any replay, recorded or
        // live check.
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            MessageDialog messageDialog = new MessageDialog(mContext);
            messageDialog.builder().setTitle("温馨提示")
                    .setMsg("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show(true);
        } else {
            //直播回放
            if (TextUtils.equals(bean.getHFStatus(), "1")) {
                if (TextUtils.equals(bean.getHFType(), "1")) {
                    Intent intent = new Intent(getActivity(), ZYGeesenRePlayActivity.class);
                    intent.putExtra("Code", bean.getHFToken());
                    intent.putExtra("Domain", bean.getHFDomain());
                    intent.putExtra("Num", bean.getHFNum());
                    intent.putExtra("ServiceType", bean.getHFServiceType());
                    intent.putExtra("UserName", AppSettings.getUserName());
                    intent.putExtra("title", bean.getLessonName());
                    intent.putExtra("TableId", bean.getLessonId());
                    startActivity(intent);
                } else if (TextUtils.equals(bean.getHFType(), "2")) {
                    Intent intent = new Intent(getActivity(), ZYCCLiveLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ZhiBoUrl", bean.getHFUrl());
                    bundle.putString("UserName", AppSettings.getUserName());
                    bundle.putString("psw", bean.getHFToken());
                    bundle.putString("isHuiFang", "1");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (TextUtils.equals(bean.getHFType(), "3")) {
                    IntentNavigator.startReplay(getActivity(),
                            "", "", bean.getPlayPosition(), false, bean.getHFUrl(), bean.getLessonName(),
                            bean.getLessonId(), bean.getClassType(), bean.getClassId(),
                            bean.getSubjectId(), bean.getShouCangId(), bean.getClassTypeName(),
                            bean.getIsAllow(), bean.getESubjectIdName(), 0,
                            bean.getCloseDown(), bean.getEExamId(), 1, bean.getEFourColumnID(), true);
                }
                return;
            }

            //录播课
            if (bean.isRecord()) {
                if (!TextUtils.isEmpty(bean.getTsTopUrl())) {
                    String fileHash = TextUtils.isEmpty(bean.getTsTopUrl()) ? "" : bean.getTsTopUrl();
                    String topUrl = TextUtils.isEmpty(bean.getHighPath()) ? "" : bean.getHighPath();
                    String pdfUrl = TextUtils.isEmpty(bean.getMidPath()) ? "" : bean.getMidPath();
                    IntentNavigator.startRecordPlayer(getActivity(),
                            topUrl, pdfUrl, bean.getPlayPosition(), false, fileHash, bean.getLessonName(),
                            bean.getLessonId(), bean.getClassType(), bean.getClassId(),
                            bean.getSubjectId(), bean.getShouCangId(), bean.getClassTypeName(),
                            bean.getIsAllow(), bean.getESubjectIdName(), 0,
                            bean.getCloseDown(), bean.getEExamId(), 1, bean.getEFourColumnID());
                }
                return;
            }

            //直播
            if (!NetworkUtils.isTimeReached(bean.getStartTime())) {
                Toast.makeText(mContext, "直播尚未开始", Toast.LENGTH_SHORT).show();
            } else if (NetworkUtils.isTimeExpired(bean.getEndTime())) {
                Toast.makeText(mContext, "直播已结束", Toast.LENGTH_SHORT).show();
            } else {
                // typeLiveId picks the live client: "6" goes to IntentNavigator.startLive with the
                // app token, "4" to ZYCCLiveLoginActivity, and anything else to ZYSeedingActivity.
                if (TextUtils.equals(bean.getTypeLiveId(), "6")) {
                    IntentNavigator.startLive(mContext, bean.getUserName(),
                            bean.getNewZhiBoId(), bean.getNewSign(), AppSettings.getToken());
                }
                else if (TextUtils.equals(bean.getTypeLiveId(), "4")) {
                    //CC直播
                    Intent intent = new Intent(mContext, ZYCCLiveLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("psw", bean.getCode());
                    String userName = bean.getUserName();
                    // An empty user name on the lesson falls back to the app's stored nickname.
                    bundle.putString("UserName", TextUtils.isEmpty(userName) ?
                            AppSettings.getNickName() : userName);
                    bundle.putString("ZhiBoUrl", bean.getZhiBoUrl());
                    bundle.putString("TableId", bean.getTableId());
                    bundle.putString("title", bean.getLiveClassName());
                    bundle.putString("LiveShareUrl", bean.getLiveShareUrl());
                    // The free flag is true only when liveTypeName equals "免费" exactly.
                    bundle.putBoolean("isGongKai", "免费".equals(bean.getLiveTypeName()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ZYSeedingActivity.class);
                    intent.putExtra("Code", bean.getCode());
                    intent.putExtra("Domain", bean.getDomain());
                    intent.putExtra("Num", bean.getNum());
                    intent.putExtra("ServiceType", bean.getServiceType());
                    intent.putExtra("UserName", bean.getUserName());
                    intent.putExtra("title", bean.getLiveClassName());
                    intent.putExtra("TableId", bean.getTableId());
                    intent.putExtra("LiveShareUrl", bean.getLiveShareUrl());
                    intent.putExtra("isGongKai", "免费".equals(bean.getLiveTypeName()));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 预约点击处理
     */
    private void handleYuYue(LiveListBean bean) {
        // Gated the same way as onLiveItemClick: a liveState of "1" shows the buy-first dialog.
        if (TextUtils.equals(bean.getLiveState(), "1")) {
            MessageDialog messageDialog = new MessageDialog(mContext);
            messageDialog.builder().setTitle("温馨提示")
                    .setMsg("该课程为学员专属直播课，\n请购买课程后查看哦~")
                    .setPositiveButton("好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show(true);
        } else {
            if (yuYuePresenter == null) {
                yuYuePresenter = new LivePresenter(this);
            }
            // A yuYueState of "1" signs up at once by calling signUpLive with "0". "2" asks for
            // confirmation first in showRmvKeBiaoDialog. Any other state does nothing. The result
            // arrives in onBookingResult.
            if (TextUtils.equals("1", bean.getYuYueState())) {
                //课程预约
                yuYuePresenter.signUpLive(bean.getTableId(), "0");
            } else if (TextUtils.equals("2", bean.getYuYueState())) {
                //课程取消预约
                showRmvKeBiaoDialog(bean);
            }
        }
    }

    /**
     * Created on first use by handleYuYue or by the cancellation dialog, and then reused by both.
     */
    private LivePresenter yuYuePresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from OrderRefundClickListener. autoRefresh(200) starts the
        // pull-to-refresh after a 200 ms delay, which runs the onRefresh listener set in
        // initViews.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            refreshHome.autoRefresh(200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt gives 0 when the argument is missing, and examName falls back to "栏目".
            examId = getArguments().getInt("ExamId");
            examName = getArguments().getString("ExamName", "栏目");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // purge removes the cancelled tasks from the timer's queue before the timer is dropped.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (mAdRecyclerView != null) {
            mAdRecyclerView.clearOnScrollListeners();
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ZYHomeFragment");
        // Clearing the flag and cancelling the task lets onResume schedule exactly one fresh task.
        // The Timer object itself is kept for reuse.
        timerStarted = false;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per start. Without a network it only shows a toast but still sets the flag, so
        // no retry happens until after the next onStop.
        if (!hasLoadedOnResume) {
            if (NetworkUtils.isNetworkConnected(mContext)) {
                // 初始化 Presenter 并绑定考试栏目，然后再触发加载
                homePresenter = new HomePresenter2(this);
                homePresenter.loadHomeData(examId);
                homePresenter.loadCountDown(examId);
                // The banner ad is requested unless both isPatched() and isLoggedIn() are true.
                if (!ZYApplication.getInstance().isPatched() || !ZYApplication.getInstance().isLoggedIn()) {
                    homePresenter.loadBannerAd(examId);
                }
                refreshData();
            } else {
                Toast.makeText(mContext, R.string.no_network, Toast.LENGTH_SHORT).show();
            }
            hasLoadedOnResume = true;
        }

        MobclickAgent.onPageStart("ZYHomeFragment");

        // 多于一条数据时启动定时器
        if (zhiBoListBeen != null) {
            boolean needCarousel = zhiBoListBeen.size() > 1;
            if (!timerStarted & needCarousel) {
                timerStarted = true;
                if (timer == null) {
                    timer = new Timer();
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // TimerTask.run executes on the Timer's own thread, so the task only posts to
                // floatingAdHandler and does not touch views.
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (autoScrollEnabled) {
                            floatingAdHandler.sendEmptyMessage(1);
                        }
                    }
                };
                // The first run comes after 1000 ms and then repeats every 3000 ms until onPause
                // or onDestroy cancels it.
                timer.schedule(timerTask, 1000, 3000);
            }
        }
    }

    @Override
    public void onStop() {
        // Makes the next onResume reload every section after the fragment returns from the
        // background.
        hasLoadedOnResume = false;
        super.onStop();
    }

    @Override
    protected void onLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLive(LiveEvent event) {
        if (event.type == 0) {
            if (homePresenter != null) {
                // 刷新首页数据
                homePresenter.loadHomeData(examId);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, it hides the banner ad and the floating
            // close button again if their close flags were set on another screen or earlier.
            if (ZYApplication.getInstance().isPatched()) {
                if (rlBannerAd != null) {
                    rlBannerAd.setVisibility(View.GONE);
                }
            }
            if (ZYApplication.getInstance().isLoggedIn()) {
                if (llFloatingAdClose != null) {
                    llFloatingAdClose.setVisibility(View.GONE);
                }
            }
        }
    }

    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public ImageView createImageView(Context context) {
            ImageView simpleDraweeView = new ImageView(context);
            // FIT_XY stretches each image to the full carousel cell without keeping its aspect
            // ratio.
            simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            return simpleDraweeView;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The carousel passes the strings built in setupBanner, so the cast holds for images
            // set there. An empty string shows the img_slider placeholder.
            String uri = (String) path;
            if (TextUtils.isEmpty(uri)) {
                Glide.with(context).load(R.drawable.img_slider).placeholder(R.drawable.img_slider).into(imageView);
            } else {
                // Only a leading "http" is tested, so https URLs pass unchanged, and "b/1.png"
                // becomes the image base URL followed by "b/1.png".
                String url = uri.startsWith("http") ? uri : AppSettings.getImageBaseUrl() + uri;
                Glide.with(context).load(url).placeholder(R.drawable.img_slider).into(imageView);
            }
        }

        @Override
        public void displayDefaultImage(Context context, ImageView imageView) {
            // The same img_slider drawable serves as the image, the placeholder and the error
            // image, so the default cell never shows a blank.
            Glide.with(context).load(R.drawable.img_slider).placeholder(
                    R.drawable.img_slider).error(R.drawable.img_slider).into(imageView);
        }
    }
}
