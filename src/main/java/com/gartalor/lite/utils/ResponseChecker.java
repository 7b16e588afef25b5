package com.gartalor.lite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.been.ZYCommonBean;

/**
 * Checks a plain server answer: errCode "100" means the login has expired (log out), any other
 * errMsg is shown; an answer without errMsg is a success.
 */
public class ResponseChecker {

    public static boolean isSuccess(ZYCommonBean data, Context context) {
        if (data == null) {
            return false;
        }
        if ("100".equals(data.geterrCode())) {
            AppSettings.logoutIfLoggedIn(context, data.geterrMsg(), 0);
            return false;
        }
        if (!TextUtils.isEmpty(data.geterrMsg())) {
            ToastUtils.show(context, data.geterrMsg());
            return false;
        }
        return true;
    }

    public static boolean check(ZYCommonBean data, Context context) {
        return isSuccess(data, context);
    }
}
