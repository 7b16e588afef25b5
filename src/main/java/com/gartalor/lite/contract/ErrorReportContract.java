package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYCommonBean;

public interface ErrorReportContract {
    interface ErrorReportView {
        void onCommonResult(ZYCommonBean bean);
    }
}
