package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

/**
 * Interfaces shared by the error report screens, presenters and server calls.
 * ErrorReportView: implemented by ZYTiKuKaoShiRecordAvtivity.
 */
public interface ErrorReportContract {
    interface ErrorReportView {
        void onCommonResult(ZYCommonBean bean);
    }
}
