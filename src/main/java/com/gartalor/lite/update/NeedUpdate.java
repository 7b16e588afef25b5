/*
 * Runs one asynchronous check per checkUpdate call through UpdateServiceImpl and acts on its
 * callback. The newest offered version code is compared with the installed one read from
 * PackageManager. A higher code shows a MessageDialog whose positive button opens
 * ZYAppVersionActivity with that version name. The silent flag only mutes the toasts for the
 * up-to-date and failure cases; the dialog appears either way.
 */
package com.gartalor.lite.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.gartalor.lite.activity.ZYAppVersionActivity;
import com.gartalor.lite.api2.UpdateServiceImpl;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.UpdateInfo;
import com.gartalor.lite.customview.MessageDialog;
import com.gartalor.lite.utils.NetworkUtils;
import com.gartalor.lite.utils.ToastUtils;

import java.util.List;

/**
 * Asks the server for the newest version (Common.app.AppUpdate). A newer version than the installed
 * one is offered in a dialog that opens the version screen; otherwise, unless silent, a toast says
 * the app is up to date.
 */
public class NeedUpdate {

    private final Context context;
    private final boolean silent;

    public NeedUpdate(Context context, boolean silent) {
        this.context = context;
        this.silent = silent;
    }

    public void checkUpdate() {
        new UpdateServiceImpl().getUpdateInfo(new ResultCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo result) {
                UpdateInfo.ResultDataBean data = result == null ? null : result.getResultData();
                UpdateInfo.ResultDataBean.VersionUpdatedBean newest = null;
                if (data != null) {
                    // A non-empty beta list replaces the regular list, and the first entry of the
                    // chosen list is taken as the newest.
                    List<UpdateInfo.ResultDataBean.VersionUpdatedBean> list =
                            NetworkUtils.isNotEmpty(data.getBetaVersionUpdated()) ? data.getBetaVersionUpdated() : data.getVersionUpdated();
                    if (NetworkUtils.isNotEmpty(list)) {
                        newest = list.get(0);
                    }
                }
                // The comparison is strictly greater, so an equal code counts as up to date. A
                // missing result or an empty list also falls through to the up-to-date branch.
                if (newest != null && newest.getVersionCode() > installedVersionCode(context)) {
                    // Copied into a final local so that the click listener can use it.
                    final String version = newest.getVersion();
                    new MessageDialog(context).builder()
                            .setTitle("发现新版本")
                            .setMsg("新版本 " + version + " 已发布，是否查看？")
                            .setNegativeButton("以后再说", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("查看", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ZYAppVersionActivity.start(context, false, version);
                                }
                            }).show();
                } else if (!silent) {
                    ToastUtils.show(context, "已是最新版本");
                }
            }

            @Override
            public void onFailure(String msg) {
                if (!silent) {
                    ToastUtils.show(context, msg);
                }
            }
        });
    }

    public static int installedVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reports 0, so any positive server code would trigger the prompt.
            return 0;
        }
    }
}
