/*
 * Drives the home screen: a sliding tab strip over a ViewPager, plus a chain of start-up checks
 * and popups. On each start, onResume loads login, live-activity and agreement data once, and
 * dataLoaded is reset in onStop. The agreement answer either opens the agreement page or leads,
 * through startPopupFlow, to requestPopups, which loads the annual and weekly report popups at
 * most once per fragment instance. Those results open a NiceDialog whose taps open web or news
 * pages. The live-activity answer is stored in liveActive before the tabs are rebuilt, so the live
 * tab is built from it.
 */
package com.gartalor.lite.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartalor.lite.R;
import com.gartalor.lite.activity.ZYAgreementActivity;
import com.gartalor.lite.activity.ZYGanXinQuCourseActivity;
import com.gartalor.lite.activity.ZYUpdateUserMobileActivity;
import com.gartalor.lite.analytics.AnalyticsEvent;
import com.gartalor.lite.analytics.AnalyticsReporter;
import com.gartalor.lite.analytics.DeviceInfo;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.AnnualReportBeen;
import com.gartalor.lite.been.LoginVerificationDeviceBeen;
import com.gartalor.lite.been.ZYAgreementBean;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.been.ZYLogin;
import com.gartalor.lite.contract.AgreementContract;
import com.gartalor.lite.contract.AgreementService;
import com.gartalor.lite.contract.BannerContract;
import com.gartalor.lite.contract.CourseContract;
import com.gartalor.lite.contract.UpdateContract;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.presenter.AgreementPresenter2;
import com.gartalor.lite.presenter.AgreementPresenter;
import com.gartalor.lite.presenter.HomePresenter;
import com.gartalor.lite.presenter.LiveActivePresenter;
import com.gartalor.lite.presenter.LoginPresenter;
import com.gartalor.lite.provider.CourseDao;
import com.gartalor.lite.tabview.GanxinquSlidingLayout;
import com.gartalor.lite.utils.DeviceIdUtil;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYMainFragment extends BaseFragment implements CourseContract.LoginView,
        BannerContract.LiveActiveView,
        AgreementService.VerificationView,
        AgreementContract.PasswordView, UpdateContract.UpdateView {

    @BindView(R.id.tablayout_course_home)
    GanxinquSlidingLayout mSlidingTabLayout;
    @BindView(R.id.vp_course_home_container)
    ViewPager mViewPager;

    /**
     * Guards onResume so the three loads run once per start; onStop clears it, so returning from
     * another screen loads again.
     */
    private boolean dataLoaded = false;
    /**
     * Set by requestPopups even when offline, so the popups are asked for at most once per
     * fragment instance.
     */
    private boolean popupShown;
    private AgreementPresenter2 loginPresenter;
    private BaseNiceDialog dialog;
    private ZYLiveActive liveActive;
    private LiveActivePresenter bannerPresenter;
    /**
     * Taken from the host activity's intent in initViews; when true, loadData skips the device
     * check.
     */
    private boolean messageLogon;

    HomePresenter updatePresenter;
    private AgreementPresenter reportPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_main_layout;
    }

    @Override
    public void onAgreement(ZYAgreementBean zyAgreementBean) {
        // An empty or malformed agreement answer is treated like "no agreement needed", so the
        // popups still get their chance.
        if (zyAgreementBean == null || zyAgreementBean.getResultData() == null) {
            startPopupFlow();
            return;
        }

        // The agreement page opens only when showXieYi is "1" and at least one URL is present; a
        // "1" with an empty list falls through to the else branch.
        if (TextUtils.equals(zyAgreementBean.getResultData().getShowXieYi(), "1") && zyAgreementBean.getResultData().getXieYiUrl() != null && zyAgreementBean.getResultData().getXieYiUrl().size() > 0) {
            Intent intentAgreement = new Intent(getActivity(), ZYAgreementActivity.class);
            intentAgreement.putExtra("goToPageType", 1);
            if (TextUtils.equals(zyAgreementBean.getResultData().getOneTips(), "1")) {
                intentAgreement.putExtra("showImportantInfo", true);
            }
            // The cast requires getXieYiUrl to hand back an ArrayList; any other List type would
            // throw ClassCastException here.
            intentAgreement.putStringArrayListExtra("urlList", (ArrayList<String>) zyAgreementBean.getResultData().getXieYiUrl());
            startActivity(intentAgreement);
        } else {
            AppSettings.setAgreement(false);
            // With updateTel "1" the mobile-update screen opens with isLogin set, and the popups
            // below are still requested behind it.
            if (TextUtils.equals(AppSettings.getUpdateTel(), "1")) {
                Intent intent = new Intent(getActivity(), ZYUpdateUserMobileActivity.class);
                intent.putExtra("isLogin", true);
                startActivity(intent);
                Toast.makeText(getActivity(), "请修改您的手机号再继续听课～", Toast.LENGTH_LONG).show();
            }
            // 继续弹出后续对话框（如果先前显示过则不再重复）
            startPopupFlow();
        }
    }

    @Override
    public void onVerificationResult(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> zyBaseHttpObjectBean) {

    }

    @Override
    public void onLogin(ZYLogin zyLogin) {
        // Saves the login first, so the tabs read the fresh login data when they refresh.
        CourseDao.saveLogin(mContext, zyLogin);
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.refresh();
        }
    }


    /**
     * 请求协议信息
     */
    private void requestAgreement() {
        if (loginPresenter == null) {
            loginPresenter = new AgreementPresenter2(this);
        }
        // Sends the Bluetooth device name, the unique device ID and the stored mobile number; the
        // presenter is created once and reused on later loads.
        loginPresenter.checkUserDevice(DeviceIdUtil.getBluetoothName(), DeviceIdUtil.getUniqueDeviceId(mContext), AppSettings.getMobile());
    }


    @Override
    public void onFailure(String s) {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onMessage(String s) {

    }


    @Override
    protected void loadData() {
        // Nothing is requested offline; the device check is skipped for a message logon, while the
        // upload through uploadMaiDian runs in either case.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            if (!messageLogon) {
                requestAgreement();
            }
            if (updatePresenter == null) {
                updatePresenter = new HomePresenter(this);
            }
            updatePresenter.uploadMaiDian(mContext);
        }
    }

    /**
     * Once popupShown is set, every later call returns at once, including those from
     * onActivityResult and from closing the brand-upgrade dialog.
     */
    final void requestPopups() {
        if (popupShown) {
            return;
        }
        if (NetworkUtils.isNetworkConnected(mContext)) {
            if (updatePresenter == null) {
                updatePresenter = new HomePresenter(this);
            }
            // The annual and weekly popups are requested together; each answer arrives separately
            // in onAnnualReport or onWeeklyReport and may open its own dialog.
            updatePresenter.loadAnnualPopup();
            updatePresenter.loadWeekPopup();
        }
        popupShown = true;
    }

    private void setupTabs() {
        // Every tab fragment is made by this provider, so calling setupTabs again rebuilds the
        // tabs from the current liveActive.
        mSlidingTabLayout.setUpWithViewPager(mViewPager, getChildFragmentManager(), new GanxinquSlidingLayout.FragmentProvider() {
            @Override
            public Fragment createFragment(int position, String title) {
                // Position -1 is the live activity tab. It is built from whatever liveActive holds
                // when setupTabs runs, which is why onLiveActiveLoaded rebuilds the tabs after storing
                // it.
                if (position == -1) {
                    return ZYLiveActiveFragment.newInstance(liveActive);
                } else {
                    return ZYHomeFragment.newInstance(position, title);
                }
            }
        });
    }

    /**
     * The single entry point into the popup chain from onAgreement, whichever branch it takes.
     */
    private void startPopupFlow() {
        requestPopups();
    }

    @Override
    public void onAnnualReport(AnnualReportBeen annualReportBeen) {
        // A dialog shows only for resultState "1" with a non-empty URL; any other answer is
        // dropped without a message.
        if (TextUtils.equals(annualReportBeen.getResultState(), "1") && !TextUtils.isEmpty(annualReportBeen.getUrls())) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            // Keeps the suffix from being added twice: a URL ending in /report becomes
            // /report?typeid=nianbao, and one already ending in it is used as it is.
            if (annualReportBeen.getUrls().endsWith("?typeid=nianbao")) {
                showAnnualReportDialog(annualReportBeen.getUrls(), (isAdded() ? getResources().getString(R.string.app_name) : "示例学堂") + "学习年报", false, true);
            } else {
                showAnnualReportDialog(annualReportBeen.getUrls() + "?typeid=nianbao", (isAdded() ? getResources().getString(R.string.app_name) : "示例学堂") + "学习年报", false, true);
            }
        }
    }

    @Override
    public void onWeeklyReport(AnnualReportBeen weeklyReportBeen) {
        if (TextUtils.equals(weeklyReportBeen.getResultState(), "1") && !TextUtils.isEmpty(weeklyReportBeen.getUrls())) {
            if (getActivity() == null || !isAdded()) {
                return;
            }
            // Weekly reports get a fixed title and isWeekly true, which selects the weekly image
            // and the news-page path in the dialog.
            showAnnualReportDialog(weeklyReportBeen.getUrls(), "学习周报", true, false);
        }
    }

    /**
     * 显示年报/周报弹框
     */
    private void showAnnualReportDialog(String urls, String title, boolean isWeekly, boolean isAnnual) {
        // The flags pick the image and the tap action: isWeekly is tested first, then isAnnual,
        // and with both false the dialog acts as a brand-upgrade notice.
        if (getActivity() == null) {
            return;
        }
        BaseNiceDialog baseNiceDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_annual_report_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(NiceViewHolder holder, BaseNiceDialog nbaseNiceDialog) {
                        if (isWeekly) {
                            ((ImageView) holder.getView(R.id.iv_annual_report)).setImageResource(R.mipmap.week_report_dialog_bg);
                        } else if (isAnnual) {
                            ((ImageView) holder.getView(R.id.iv_annual_report)).setImageResource(R.mipmap.annual_report_dialog_bg);
                        } else {
                            ((ImageView) holder.getView(R.id.iv_annual_report)).setImageResource(R.mipmap.brand_upgrade_ic);
                        }
                        // An annual tap records event D1001_home_popwindow_click with
                        // common_ad_type "2" before opening the page; a weekly tap opens a news
                        // page and records it with insertAppNews.
                        holder.setOnClickListener(R.id.iv_annual_report, v -> {
                            if (isAnnual) {
                                AnalyticsEvent event = new AnalyticsEvent("D1001_home_popwindow_click", "D1001_home_popwindow_click", DeviceInfo.getInfo());
                                event.params.put("common_ad_type", "2");
                                AnalyticsReporter.report(event);
                                IntentNavigator.openWebPageWithParams(mContext, urls, title, true, true);
                            } else if (isWeekly) {
                                IntentNavigator.openNewsPage(mContext, urls, title, true);
                                updatePresenter.insertAppNews();

                            } else {
                                AppSettings.setBrandUpgrade(true);
                                // Request code 1 matches the check in onActivityResult, so an OK
                                // result from this page calls requestPopups.
                                IntentNavigator.openWebPageForResultFromFragment(mContext, ZYMainFragment.this, urls, title, 1);
                            }
                            // dismissAllowingStateLoss does not throw if the activity has already
                            // saved its state, as can happen while the target page is opening.
                            nbaseNiceDialog.dismissAllowingStateLoss();
                        });
                        // Closing still has side effects: the brand-upgrade variant marks the
                        // upgrade as seen and calls requestPopups, and the weekly one records the
                        // report just as a tap would.
                        holder.setOnClickListener(R.id.iv_annual_report_close, view -> {
                            if (!isAnnual && !isWeekly) {
                                requestPopups();
                                AppSettings.setBrandUpgrade(true);
                            }
                            if(isWeekly)
                            {
                                updatePresenter.insertAppNews();

                            }
                            nbaseNiceDialog.dismissAllowingStateLoss();
                        });
                    }
                }).setOutCancel(true)
                .setDimAmount((float) 0.0).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setHeight(-2);
        baseNiceDialog.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void onLiveActiveLoaded(ZYLiveActive zyLiveActive) {
        // Stored before setupTabs below, so the tab at position -1 is built with this data rather
        // than the earlier null.
        liveActive =zyLiveActive;
        // An empty banner value clears the stored one, so an old banner is never kept.
        if (!TextUtils.isEmpty(zyLiveActive.getLinShiLunBoTu())) {
            AppSettings.setLiveBanner(zyLiveActive.getLinShiLunBoTu());
        } else {
            AppSettings.setLiveBanner("");
        }

        // The tabs are rebuilt only when the live tab should show; with "0" the strip is only told
        // there is no live tab.
        if (zyLiveActive.getIsShouYeZhanShi().equals("1")) {
            mSlidingTabLayout.setHaveLive(true);
            setupTabs();
        } else {
            mSlidingTabLayout.setHaveLive(false);
        }
    }

    @Override
    public void initViews() {
       // This runs before onLiveActiveLoaded, so at this point position -1 would receive a null
       // liveActive.
       setupTabs();
        // The intent belongs to the host activity, so the message-logon flag applies to every load
        // this fragment makes.
        if (getActivity().getIntent() != null) {
            messageLogon = getActivity().getIntent().getBooleanExtra("isMessageLogon", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the brand-upgrade page uses request code 1, so only its OK result continues the
        // popup chain.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            requestPopups();
        }
    }

    @OnClick(R.id.iv_course_home_choose_like)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_course_home_choose_like:
                startActivity(new Intent(getActivity(), ZYGanXinQuCourseActivity.class));
                break;
        }
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        // The tab strip is refreshed each time the fragment becomes visible, so it also reflects
        // login changes made elsewhere.
        if (isVisibleToUser) {
            if (mSlidingTabLayout != null) {
                mSlidingTabLayout.refresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A start without network leaves dataLoaded false, so the next resume with network tries
        // again.
        if (!dataLoaded && NetworkUtils.isNetworkConnected(mContext)) {
            new LoginPresenter(this).loadLogin();
            if (bannerPresenter == null) {
                bannerPresenter = new LiveActivePresenter(this);
            }
            bannerPresenter.loadLiveActive();
            if (reportPresenter == null) {
                reportPresenter = new AgreementPresenter(this);
            }
            reportPresenter.loadAgreement(AppSettings.getUserGroupId(), AppSettings.getUserAuthKey());
            dataLoaded = true;
        }
        // The tab strip is refreshed on every resume, whether or not the loads ran.
        if (mSlidingTabLayout != null) {
            mSlidingTabLayout.refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dataLoaded = false;
    }
}
