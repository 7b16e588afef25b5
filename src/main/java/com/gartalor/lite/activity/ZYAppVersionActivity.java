/*
 * Shows the installed versionName read from the PackageManager and a line on whether a newer
 * version exists. Callers open it with start(), whose two extras init() reads.
 */
package com.gartalor.lite.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.gartalor.lite.R;

/**
 * About-the-version page opened from the settings: the installed version and whether it is the
 * latest one.
 */
public class ZYAppVersionActivity extends BaseActivity {

    @BindView(R.id.tv_app_version_current)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_app_version_state)
    TextView tvVersionState;

    /**
     * The extras are named as init() reads them; latestVersion may be null.
     */
    public static void start(Context context, boolean isLatest, String latestVersion) {
        Intent intent = new Intent(context, ZYAppVersionActivity.class);
        intent.putExtra("isLatest", isLatest);
        intent.putExtra("latestVersion", latestVersion);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_version;
    }

    @Override
    public void init() {
        // Stays empty if the lookup fails, and a null versionName is shown as nothing.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the package is always installed
        }
        tvCurrentVersion.setText("当前版本 " + (versionName == null ? "" : versionName));
        // Defaults to true, so a screen opened without extras reports the latest version.
        boolean isLatest = getIntent().getBooleanExtra("isLatest", true);
        String latestVersion = getIntent().getStringExtra("latestVersion");
        // An empty latestVersion also counts as latest; with isLatest false and latestVersion X
        // the line reads "最新版本 X".
        if (isLatest || TextUtils.isEmpty(latestVersion)) {
            tvVersionState.setText("已是最新版本");
        } else {
            tvVersionState.setText("最新版本 " + latestVersion);
        }
    }

    @OnClick(R.id.iv_app_version_back)
    public void onBack() {
        // The back icon acts like the system back.
        onBackPressed();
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
