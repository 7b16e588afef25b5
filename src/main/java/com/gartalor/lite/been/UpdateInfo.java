/*
 * Lists the available versions in two lists, beta and regular, each entry pairing a numeric
 * VersionCode with a display Version string.
 */
package com.gartalor.lite.been;

import java.util.List;

/**
 * Reply to Common.app.AppUpdate.
 */
public class UpdateInfo {
    private ResultDataBean ResultData;

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {
        /**
         * Either list may be null or empty when the reply has no entry of that kind.
         */
        private List<VersionUpdatedBean> BetaVersionUpdated;
        private List<VersionUpdatedBean> VersionUpdated;

        public List<VersionUpdatedBean> getBetaVersionUpdated() {
            return BetaVersionUpdated;
        }

        public List<VersionUpdatedBean> getVersionUpdated() {
            return VersionUpdated;
        }

        public static class VersionUpdatedBean {
            /**
             * VersionCode is an int, so it can be compared numerically; Version is only the text
             * label.
             */
            private int VersionCode;
            private String Version;

            public String getVersion() {
                return Version;
            }

            public int getVersionCode() {
                return VersionCode;
            }
        }
    }
}
