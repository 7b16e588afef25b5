/*
 * Wraps the agreement reply in ResultData: ShowXieYi and OneTips as strings and XieYiUrl as a list
 * of strings.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Android.WangXiaoV2.GetShouYeDataXieYi and Common.Users.XieYiYanZhengNotify.
 */
public class ZYAgreementBean {
    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        /**
         * ShowXieYi is a string, so it is compared as text rather than as a boolean.
         */
        private String ShowXieYi;
        /**
         * May be null or empty; nothing here gives it a default.
         */
        private List<String> XieYiUrl;
        private String OneTips;

        public String getOneTips() {
            return OneTips;
        }

        public String getShowXieYi() {
            return ShowXieYi;
        }

        public List<String> getXieYiUrl() {
            return XieYiUrl;
        }
    }
}
