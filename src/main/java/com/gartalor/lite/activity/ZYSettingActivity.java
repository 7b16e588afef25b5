/*
 * The settings screen binds its views with ButterKnife, sets each toggle and label from
 * AppSettings, and writes toggle changes back to AppSettings. On init it starts the push agent and
 * wires the click handlers. It also asks LiveActivePresenter for live-class data and
 * UpdatePresenter for update data; their callbacks fill liveActive, isLatestVersion and
 * latestVersion, which onClick reads later. For a logged-out user, the password and phone rows
 * open the login screen instead, and a result code of 4 from that screen closes this one. Cache
 * clearing, storage location, server choice and logout go through a confirmation dialog or an
 * action sheet.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.gartalor.lite.R;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.UpdateInfo;
import com.gartalor.lite.been.ZYLiveActive;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.listener.ClickGuard;
import com.gartalor.lite.contract.BannerContract;
import com.gartalor.lite.contract.PasswordVerifier;
import com.gartalor.lite.contract.UpdateContract2;
import com.gartalor.lite.customview.ActionSheetDialog;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.customview.ZYNumberProgressBar;
import com.gartalor.lite.customview.ZYSafeCommonDialog;
import com.gartalor.lite.customview.nicedialog.BaseNiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceDialog;
import com.gartalor.lite.customview.nicedialog.NiceViewHolder;
import com.gartalor.lite.customview.nicedialog.ViewConvertListener;
import com.gartalor.lite.presenter.LiveActivePresenter;
import com.gartalor.lite.presenter.PasswordPresenter2;
import com.gartalor.lite.presenter.UpdatePresenter;
import com.gartalor.lite.update.NeedUpdate;
import com.gartalor.lite.utils.IntentNavigator;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;
import com.zcw.togglebutton.ToggleButton;

import com.app.hubert.guide.model.RelativeGuide;

import java.io.File;

/**
 * Acts as its own click listener and as the view for the live-active, password-check and update
 * contracts, so every presenter callback lands on this instance.
 */
public class ZYSettingActivity extends BaseActivity implements View.OnClickListener, BannerContract.LiveActiveView, PasswordVerifier.PasswordView, UpdateContract2.UpdateView {
    @BindView(R.id.setting_back)
    ImageView backImage;
    @BindView(R.id.setting_updata_password)
    RelativeLayout updata_password;
    @BindView(R.id.setting_updata_phonenum)
    RelativeLayout updata_phonenum;
    @BindView(R.id.yuming_layout)
    RelativeLayout yumingLayout;//域名
    @BindView(R.id.yuming_text)
    TextView yumingText;//域名
    @BindView(R.id.setting_update_app_layout)
    RelativeLayout updateAppLayout;
    @BindView(R.id.download_path_layout)
    RelativeLayout dowmLoadPathLayout;
    /**
     * Shared by every path through onClick; a click that isFastClick reports as too soon after the
     * last one is dropped before any routing.
     */
    ClickGuard clickGuard = new ClickGuard();
    @BindView(R.id.zhibo_layout)
    RelativeLayout zhiboLayout;//直播
    @BindView(R.id.iv_setting_course_over)
    ImageView ivSettingCourseOver;
    @BindView(R.id.rlUserAgreement)
    RelativeLayout rlUserAgreement;//使用协议
    @BindView(R.id.rlPolicyAgreement)
    RelativeLayout rlPolicyAgreement;//政策协议
    @BindView(R.id.play_togglebutton)
    ToggleButton playToggleBut;//只在WIFI下播放
    @BindView(R.id.download_togglebutton)
    ToggleButton dowmloadToggleBut;//视频只在WIFI下缓存
    @BindView(R.id.top_togglebutton)
    ToggleButton topToggleBut;//播放时优先下载当前课程
    @BindView(R.id.download_path_tex)
    TextView downloadPathText;
    @BindView(R.id.setting_updata_device_verify)
    RelativeLayout deviceVerify;
    @BindView(R.id.system_permission_layout)
    RelativeLayout rlSystemPermission;
    @BindView(R.id.pushButton)
    ToggleButton pushButton;//推送
    @BindView((R.id.exit_to_small_picture_togglebutton))
    ToggleButton smallPictureToggle;//小窗口
    @BindView(R.id.rl_setting_learnt_auto)
    RelativeLayout rlSettingLearntAuto;//自动学习
    @BindView(R.id.toggle_button_setting_course_learnt_auto)
    ToggleButton toggleButtonSettingCourseLearntAuto;//视频学习完毕自动进入下一播放
    @BindView(R.id.setting_update_app_text)
    TextView appVersionText;
    @BindView(R.id.rel_setting_player_kernel_switch)
    RelativeLayout relPlayerKernelSwitch;
    @BindView(R.id.setting_player_kernel_switch)
    TextView tvPlayerKernelSwitch;
    private UpdateInfo updateInfo;
    private Context context;
    /**
     * Null until onLiveActiveLoaded runs; the live row click checks it before startLiveActivity
     * reads its fields.
     */
    private ZYLiveActive liveActive;
    /**
     * Starts true, so the update row opens the version page until onUpdateInfoLoaded finds a
     * higher version code; no code sets it back to true.
     */
    private boolean isLatestVersion = true;
    /**
     * Holds the version name of the newer beta or release entry that onUpdateInfoLoaded found.
     */
    private String latestVersion = "";

    /**
     * The internal storage item is always added; the external item is added only when an external
     * path exists. Picking an item stores the storage flag and updates the label at once.
     */
    private void showDownloadPathDialog() {
        ActionSheetDialog actionSheet = new ActionSheetDialog(this).builder();
        actionSheet.setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem(AppSettings.getStorageSummary(), ActionSheetDialog.ActionSheetColor.Gray, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int index) {
                        AppSettings.setExternalStorage(false);
                        downloadPathText.setText(AppSettings.getStorageSummary());
                    }
                });
        // TextUtils.isEmpty treats null and "" alike, so either means no external storage and the
        // sheet offers only the first item.
        boolean isIntals = !TextUtils.isEmpty(NetworkUtils.getExternalStoragePath());
        if (!isIntals) {//没有外置存储
            actionSheet.show();
        } else {
            actionSheet.addSheetItem(AppSettings.getStorageInfo(), ActionSheetDialog.ActionSheetColor.Gray, new ActionSheetDialog.OnActionClickListener() {
                @Override
                public void onClick(int index) {
                    AppSettings.setExternalStorage(true);
                    downloadPathText.setText(AppSettings.getStorageInfo());
                }
            });

            actionSheet.show();
        }
        // Resets the label from the stored flag after the sheet is shown, so it matches the
        // current setting even if the sheet is dismissed with no choice.
        String filePathText;
        if (!AppSettings.isExternalStorage()) {
            filePathText = AppSettings.getStorageSummary();
        } else {
            filePathText = AppSettings.getStorageInfo();
        }
        downloadPathText.setText(filePathText);

    }

    /**
     * Reads versionName for this package from the package manager; if the lookup throws
     * NameNotFoundException, the stack trace is printed and "" is returned.
     */
    private String getAppVersionName() {
        String versionName = "";
        try {
            versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void initViews() {
        ButterKnife.bind(this);
        //设置域名
        yumingLayout.setOnClickListener(this);
        updata_password.setOnClickListener(this);
        updata_phonenum.setOnClickListener(this);
        // exitLoginLayout, clearCacheLayout and relCancelAccount are declared near the end of the
        // class; where a field is declared does not affect binding.
        exitLoginLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        dowmLoadPathLayout.setOnClickListener(this);
        updateAppLayout.setOnClickListener(this);
        zhiboLayout.setOnClickListener(this);
        ivSettingCourseOver.setOnClickListener(this);
        rlPolicyAgreement.setOnClickListener(this);
        rlUserAgreement.setOnClickListener(this);
        deviceVerify.setOnClickListener(this);
        rlSystemPermission.setOnClickListener(this);
        relPlayerKernelSwitch.setOnClickListener(this);
        relCancelAccount.setOnClickListener(this);
        // The server choice is stored as an int: 0 shows the production label and any other value
        // shows the test label, the same mapping the server sheet in onClick writes.
        if (AppSettings.getYuming() == 0) {
            yumingText.setText("正式站");
        } else {
            yumingText.setText("测试站");
        }

        // With no auth key the logout row is hidden; onClick also treats an empty key as logged
        // out.
        if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            exitLoginLayout.setVisibility(View.GONE);
        }
        // Default label; onUpdateInfoLoaded may replace it with the invite or new-version text.
        String appVersionString = "当前版本" + getAppVersionName();
        appVersionText.setText(appVersionString);
        //设置下载路径
        String filePathText;
        if (!AppSettings.isExternalStorage()) {
            filePathText = AppSettings.getStorageSummary();
        } else {
            filePathText = AppSettings.getStorageInfo();
        }
        downloadPathText.setText(filePathText);
        //设置视频播放自动学习
        if (AppSettings.getCourseLearntAuto()) {
            toggleButtonSettingCourseLearntAuto.setToggleOn();
        } else {
            toggleButtonSettingCourseLearntAuto.setToggleOff();
        }
        toggleButtonSettingCourseLearntAuto.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppSettings.setCourseLearntAuto(on);
            }
        });
        //设置只在wifi下缓存按钮状态
        if (AppSettings.getDownloadWifi()) {
            dowmloadToggleBut.setToggleOn();
        } else {
            dowmloadToggleBut.setToggleOff();
        }
        dowmloadToggleBut.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppSettings.setDownloadWifi(on);
            }
        });
        //设置只在wifi下播放按钮状态
        if (AppSettings.getPlayWifi()) {
            playToggleBut.setToggleOn();
        } else {
            playToggleBut.setToggleOff();
        }
        playToggleBut.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppSettings.setPlayWifi(on);
            }
        });
        //设置播放时优先下载按钮
        if (AppSettings.getPlayTopDownload()) {
            topToggleBut.setToggleOff();
        } else {
            topToggleBut.setToggleOn();
        }
        topToggleBut.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppSettings.setPlayTopDownload(!on);
            }
        });
        //设置小窗
        if (AppSettings.isSmallPictureOpen()) {
            smallPictureToggle.setToggleOn();
        } else {
            smallPictureToggle.setToggleOff();
        }

        smallPictureToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Switching on first checks the floating-window permission through EasyFloat. If
                // it is granted, the flag is saved at once; if not, a toast explains why and the
                // permission request result sets both the stored flag and the toggle, turning it
                // back off when denied.
                if (on) {
                    boolean isPermission = com.lzf.easyfloat.permission.PermissionUtils.checkPermission(ZYSettingActivity.this);
                    if (isPermission) {
                        smallPictureToggle.setToggleOn();
                        AppSettings.setSmallPictureOpen(on);
                    } else {
                        ToastUtils.showOnActivity(ZYSettingActivity.this, mContext.getString(R.string.use_small_window_need_permission));
                        com.lzf.easyfloat.permission.PermissionUtils.requestPermission(ZYSettingActivity.this, new OnPermissionResult() {
                            @Override
                            public void permissionResult(boolean granted) {
                                AppSettings.setSmallPictureOpen(granted);
                                if (granted) {
                                    ToastUtils.showOnActivity(ZYSettingActivity.this, mContext.getString(R.string.you_opened_small_window_permission));
                                    smallPictureToggle.setToggleOn();
                                } else {
                                    ToastUtils.showOnActivity(ZYSettingActivity.this, mContext.getString(R.string.the_small_window_permission_not_open));
                                    smallPictureToggle.setToggleOff();
                                }
                            }
                        });
                    }

                } else {
                    // Switching off needs no permission and only clears the stored flag.
                    AppSettings.setSmallPictureOpen(on);
                }
            }
        });

        //设置推送
        if (AppSettings.getPushEnabled()) {
            pushButton.setToggleOn();
        } else {
            pushButton.setToggleOff();
        }
        pushButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                AppSettings.setPush(on);
            }
        });
        ZYNumberProgressBar numberProgressBar = new ZYNumberProgressBar(this);
        numberProgressBar.setMax(100);

        //返回設置
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The result arrives in onLiveActiveLoaded, which decides whether the live row is visible.
        new LiveActivePresenter(this).loadLiveActive();

        // The guide highlights the auto-learn toggle, so it runs only after that toggle is bound
        // and set up above.
        if (AppSettings.isFirstCourseLearntGuide()) {
            showCourseLearntAutoGuide();
        }
        // loadLiveActive runs the version check; its result arrives in onUpdateInfoLoaded.
        loadLiveActive();
    }


    /**
     * A kernel value of 1 shows the normal-player label and any other value shows the other label.
     * onResume calls this, so the label reflects a change made in ZYPlayerKernelSwitchActivity
     * once the user returns.
     */
    private void updatePlayerKernelText() {
        if (AppSettings.getVideoPlayerKernel() == 1) {
            tvPlayerKernelSwitch.setText(getResources().getString(R.string.player_kernel_switch_normal));
        } else {
            tvPlayerKernelSwitch.setText(getResources().getString(R.string.player_kernel_switch_ali));
        }
    }

    /**
     * Only the dialog's confirm button acts, opening the cancel-account flow whatever the type;
     * cancel does nothing. The type decides which variant the dialog shows.
     */
    private void showSafeDialog(int type) {
        ZYSafeCommonDialog.ActionCallback act = new ZYSafeCommonDialog.ActionCallback() {
            @Override
            public void onConfirm() {
                IntentNavigator.openCancelAccount(ZYSettingActivity.this);
            }

            @Override
            public void onCancel() {
            }
        };

        new ZYSafeCommonDialog(act).show(this, type);
    }

    /**
     * Builds a one-page NewbieGuide labelled CourseLearntAuto, with alwaysShow on and a show count
     * of 1, that highlights the auto-learn toggle as a rounded rectangle with the
     * setting_dialog_first_enter layout placed relative to it. Any page change clears the
     * first-setting flag in AppSettings.
     */
    private void showCourseLearntAutoGuide() {
        com.app.hubert.guide.NewbieGuide.with(this).setLabel("CourseLearntAuto").alwaysShow(true).setShowCounts(1).addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().addHighLight(toggleButtonSettingCourseLearntAuto, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, 45, 0, new RelativeGuide(R.layout.setting_dialog_first_enter, 3, -10))).setOnPageChangedListener(new com.app.hubert.guide.listener.OnPageChangedListener() {
            @Override
            public void onPageChanged(int page) {
                AppSettings.setFirstSetting(false);
            }
        }).show();
    }

    /**
     * The dialog has no dim, does not close on an outside touch, and uses -2 (wrap content) for
     * width and height. Tapping the view with the given id closes it through
     * dismissAllowingStateLoss, which does not throw if the state is already saved.
     */
    private void showLearntNotesDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.setting_dialog_learnt_notes)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final NiceViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.cl_dialog_setting_learnt_notes, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setDimAmount(0)
                .setWidth(-2)
                .setHeight(-2)
                .show(getSupportFragmentManager());
    }

    /**
     * Copies the loaded live-class fields into extras for ZYFullliveActivity; the caller must make
     * sure liveActive is not null. The class name goes under both title and liveClassName, and
     * getSheBei goes under renderMode.
     */
    private void startLiveActivity() {
        Intent intent = new Intent(mContext, ZYFullliveActivity.class);
        intent.putExtra("Code", liveActive.getCode());
        intent.putExtra("Domain", liveActive.getDomain());
        intent.putExtra("Num", liveActive.getNum());
        intent.putExtra("ServiceType", liveActive.getServiceType());
        intent.putExtra("UserName", liveActive.getUserName());
        intent.putExtra("title", liveActive.getLiveClaaName());
        intent.putExtra("TableId", liveActive.getZhiBoTableId());
        intent.putExtra("renShu", liveActive.getRenShu());
        intent.putExtra("zhiBoLaoShi", liveActive.getZhiBoLaoShi());
        intent.putExtra("liveClassName", liveActive.getLiveClaaName());
        intent.putExtra("renderMode", liveActive.getSheBei());
        startActivity(intent);
    }

    /**
     * Called when the server reports that login is required; hands the server message to
     * AppSettings.logoutIfLoggedIn with flag 0.
     */
    @Override
    public void onLoginRequired(String msg) {
        AppSettings.logoutIfLoggedIn(this, msg, 0);
    }

    /**
     * Result of the user check started from the cancel-account row. Null means loading failed; a
     * result of exactly "true" means passed; anything else, including null or "TRUE", means
     * failed. Each case opens the safe dialog with the matching type.
     */
    @Override
    public void onPasswordChecked(ZYZhaoHuiPassword password, int requestType) {

        if (password == null) {
            showSafeDialog(ZYSafeCommonDialog.TYPE_LOAD_FAILED);
            return;
        }
        if (TextUtils.equals(password.getResult(), "true")) {
            showSafeDialog(ZYSafeCommonDialog.TYPE_CHECK_PASSED);
        } else {
            showSafeDialog(ZYSafeCommonDialog.TYPE_CHECK_FAILED);
        }
    }

    /**
     * Stores the result for the live row click and shows that row only when getIsYuanGong and
     * getYouMeiYouZB both equal 1; any other combination hides it.
     */
    @Override
    public void onLiveActiveLoaded(ZYLiveActive active) {
        liveActive = active;
        if (active.getIsYuanGong() == 1 && active.getYouMeiYouZB() == 1) {
            zhiboLayout.setVisibility(View.VISIBLE);
        } else {
            zhiboLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateInfoLoaded(UpdateInfo.ResultDataBean resultDataBean) {
        // The beta list is checked first. When it is non-empty the release list is never looked
        // at, even if no beta code exceeds the installed version code.
        if (NetworkUtils.isNotEmpty(resultDataBean.getBetaVersionUpdated())) {
            // Only a version code greater than the installed one counts as newer. Otherwise the
            // current label and isLatestVersion=true stay.
            if (resultDataBean.getBetaVersionUpdated().get(0).getVersionCode() > NeedUpdate.installedVersionCode(this)) {
                // Beta invite: the label and its color replace the current-version text;
                // 0xFFF85959 is a fully opaque ARGB color.
                appVersionText.setText("内测版邀请");
                appVersionText.setTextColor(0xFFF85959);
                isLatestVersion = false;
                latestVersion = resultDataBean.getBetaVersionUpdated().get(0).getVersion();
            }
        } else if (NetworkUtils.isNotEmpty(resultDataBean.getVersionUpdated())) {
            // Same comparison for the release list, using only its first entry. For example, a
            // listed code of 12 against an installed 11 marks an update and shows the new-version
            // label with the installed version name; a listed 11 changes nothing.
            if (resultDataBean.getVersionUpdated().get(0).getVersionCode() > NeedUpdate.installedVersionCode(this)) {
                appVersionText.setTextColor(0xFFF85959);
                appVersionText.setText("有新版本，当前版本" + getAppVersionName());
                isLatestVersion = false;
                latestVersion = resultDataBean.getVersionUpdated().get(0).getVersion();
            }
        }
    }

    /**
     * Creates a new UpdatePresenter on each call and asks it to check for updates.
     */
    public void loadLiveActive() {
        // 检查版本更新
        new UpdatePresenter(this).checkUpdate(this);
    }

    /**
     * Null or empty messages are dropped; any other message is shown as a toast on the application
     * context, not on the activity.
     */
    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.show(getApplicationContext(), message);
    }

    /**
     * Hands the message to AppSettings.logoutIfLoggedIn with flag 0, the same path onLoginRequired
     * uses.
     */
    @Override
    public void showToast(String message) {
        AppSettings.logoutIfLoggedIn(this, message, 0);
    }

    /**
     * loadingDialog comes from the base activity; if it is null, the call is skipped silently, as
     * in showLoading.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @BindView(R.id.cancel_account_layout)//注销账号
            RelativeLayout relCancelAccount;
    @BindView(R.id.exitLogin_layout)
    RelativeLayout exitLoginLayout;
    @BindView(R.id.clear_cache_layout)//清除缓存
            RelativeLayout clearCacheLayout;


    /**
     * Deletes the files directly inside the two web cache folders and then each folder. It then
     * uses deleteDatabase on the WebView databases, listing each name with its -shm and -wal
     * companions.
     */
    public void clearWebCache() {
        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        //删除webview 缓存缓存目录
        if(appCacheDir.exists() && appCacheDir.isDirectory()) {
            File[] files = appCacheDir.listFiles();
            for(File file : files) {
                file.delete();
            }

            appCacheDir.delete();
        }

        //删除webview 缓存目录
        if(webviewCacheDir.exists() && webviewCacheDir.isDirectory()) {
            File[] files = webviewCacheDir.listFiles();
            for(File file : files) {
                file.delete();
            }

            webviewCacheDir.delete();
        }

        //清理Webview缓存数据库
        deleteDatabase("webview.db");
        deleteDatabase("webview.db-shm");
        deleteDatabase("webview.db-wal");
        deleteDatabase("webviewCache.db");
        deleteDatabase("webviewCache.db-shm");
        deleteDatabase("webviewCache.db-wal");
    }


    /**
     * Uses a temporary WebView to clear cache, history and form data, then destroys it. Any
     * exception in that block is printed and the folder cleanup below still runs; it uses
     * deleteRecursively so nested folders are emptied before their parent is removed. This runs
     * from a dialog button click, on the UI thread that WebView creation requires.
     */
    public void clearWebViewData() {
        try {
            WebView webView = new WebView(this);
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();

            // 删除 WebView 缓存数据库
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 删除 WebView 指定目录下的本地数据
        File appCacheDir = new File(this.getFilesDir().getAbsolutePath() + "/webcache");
        File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");

        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }

        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);
        }

    }

    /**
     * Depth-first: children are removed before their directory because File.delete cannot remove a
     * non-empty directory. For example, dir/a/b.txt removes b.txt, then a, then dir; a path that
     * does not exist is skipped.
     */
    public void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteRecursively(child);
                }
            }

            file.delete();
        }
    }

    /**
     * Called by the base activity; starts the push agent's app-start tracking before building the
     * views.
     */
    @Override
    public void init() {
        PushAgent.getInstance(this).onAppStart();
        initViews();
    }

    /**
     * Request 3 is the login screen opened from the password or phone rows; a result code of 4
     * from it closes this screen with the finish-out animation, and any other result leaves it
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 4) {
            finish();
            overridePendingTransition(0, R.anim.activity_finish_out);
        }
    }

    /**
     * Repeat clicks that come too fast are ignored first. When logged out, the password and phone
     * rows open the login screen (goToPageType 3, request 3) instead of their own pages; every
     * other row falls through to the second switch whatever the login state.
     */
    @Override
    public void onClick(View v) {
        if (clickGuard.isFastClick()) return;
        if (TextUtils.isEmpty(AppSettings.getUserAuthKey())) {
            switch (v.getId()) {
                case R.id.setting_updata_password: {
                    Intent intent = new Intent(this, ZYLoginActivity.class);
                    intent.putExtra("goToPageType", 3);
                    startActivityForResult(intent, 3);
                    this.overridePendingTransition(R.anim.login_activity_open, 0);
                    return;
                }
                case R.id.setting_updata_phonenum: {
                    Intent intent = new Intent(this, ZYLoginActivity.class);
                    intent.putExtra("goToPageType", 3);
                    startActivityForResult(intent, 3);
                    this.overridePendingTransition(R.anim.login_activity_open, 0);
                    return;
                }
                default:
                    break;
            }
        }
        switch (v.getId()) {
            case R.id.setting_updata_password: {
                Intent i = new Intent(this, ZYUpdatePasswordActivity.class);
                startActivity(i);
                return;
            }
            case R.id.setting_updata_phonenum: {
                Intent i = new Intent(this, ZYUpdateUserMobileActivity.class);
                startActivity(i);
                return;
            }
            case R.id.rel_setting_player_kernel_switch:
                startActivity(new Intent(this, ZYPlayerKernelSwitchActivity.class));
                return;
            // Cancel account first checks the user; the outcome arrives in onPasswordChecked,
            // which opens the safe dialog.
            case R.id.cancel_account_layout:
                new PasswordPresenter2(this).checkUser();
                return;
            case R.id.system_permission_layout: {
                Intent i = new Intent(this, ZYSystemPermissionActivity.class);
                startActivity(i);
                return;
            }
            case R.id.setting_updata_device_verify: {
                Intent i = new Intent(this, ZYLoginVerificationDeviceActivity.class);
                startActivity(i);
                break;
            }
            // On confirm, runs both cache routines in turn and then shows a success toast on the
            // application context; the negative button only closes the dialog.
            case R.id.clear_cache_layout: {
                    MessageDialog messageDialog = new MessageDialog(this);
                    messageDialog.builder()
                            .setTitle("清除缓存?").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearWebCache();
                        clearWebViewData();
                        Toast.makeText(ZYSettingActivity.this.getApplicationContext(), "清除缓存成功", Toast.LENGTH_SHORT).show();
                        return;
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show(true);
                    return;
                }
            case R.id.download_path_layout: {
                showDownloadPathDialog();
                break;
            }
            // The server sheet stores 0 for production and 1 for test, the same mapping initViews
            // uses when it sets the label.
            case R.id.yuming_layout: {
                ActionSheetDialog actionSheet = new ActionSheetDialog(this).builder();
                actionSheet.setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("正式站", ActionSheetDialog.ActionSheetColor.Red, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int index) {
                        AppSettings.setYuming(0);
                        yumingText.setText("正式站");
                    }
                }).addSheetItem("测试站", ActionSheetDialog.ActionSheetColor.Red, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int index) {
                        AppSettings.setYuming(1);
                        yumingText.setText("测试站");
                    }
                }).show();
                break;
            }
            // Logout removes the push alias for the user group id under the UsersGroupId type and
            // ignores its callback result. It then clears the purchase value and logs out with a
            // message and flag 0.
            case R.id.exitLogin_layout: {
                ActionSheetDialog actionSheet = new ActionSheetDialog(this).builder();
                String desc = "退出后不会删除任何历史数据，下次登录依然可以使用本账号。";
                actionSheet.setTitle(desc).setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("退出登录", ActionSheetDialog
                        .ActionSheetColor.Red, new ActionSheetDialog.OnActionClickListener() {
                    @Override
                    public void onClick(int index) {
                        PushAgent.getInstance(ZYSettingActivity.this).deleteAlias(AppSettings.getUserGroupId(), "UsersGroupId", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                            }
                        });
                        AppSettings.setGouMai("");
                        AppSettings.logoutWithFlag(ZYSettingActivity.this, "已退出登陆", 0);

                    }
                }).show();

                break;
            }
            // If no newer version was found, the version page opens; otherwise NeedUpdate runs its
            // own check, passing false.
            case R.id.setting_update_app_layout: {
                if (isLatestVersion) {
                    ZYAppVersionActivity.start(mContext, true, latestVersion);
                } else {
                    new NeedUpdate(mContext, false).checkUpdate();
                }
                break;
            }
            // Does nothing until onLiveActiveLoaded has stored a result, since startLiveActivity
            // reads liveActive directly.
            case R.id.zhibo_layout: {
                if (liveActive != null) {
                    startLiveActivity();
                }
                break;
            }
            case R.id.iv_setting_course_over: {
                showLearntNotesDialog();
                break;
            }
            // The two agreement rows open their pages through IntentNavigator regardless of login
            // state.
            case R.id.rlUserAgreement:
                IntentNavigator.openUserAgreement(ZYSettingActivity.this);
                break;
            case R.id.rlPolicyAgreement:
                IntentNavigator.openPrivacyPolicy(ZYSettingActivity.this);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume below so that analytics records this screen's
        // session.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Refreshed on every resume so that a kernel change made in ZYPlayerKernelSwitchActivity
        // shows when the user returns.
        updatePlayerKernelText();
    }

    @Override
    public int getLayoutResId() {
        // Layout resource used by the base activity for this screen; it must contain every id
        // bound above.
        return R.layout.activity_setting;
    }
}
