package com.gartalor.lite.contract.notice;

import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;

public interface NoticeView {
    void showLoading();
    void showError(String msg);
    void hideLoading();
    void showMessage(String errMsg);
    void showInsertMessages(InsertMessAgeBean bean);
    void showAppNotices(ZYAppNoticeBean bean);
}
