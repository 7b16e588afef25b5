package com.gartalor.lite.contract.notice;

import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;

/**
 * Interface for the notice view.
 * Implemented by ZYNewsListActivity; used by NoticePresenter.
 */
public interface NoticeView {
    void showError(String msg);
    void showInsertMessages(InsertMessAgeBean bean);
    void showAppNotices(ZYAppNoticeBean bean);
    void showLoading();
    void hideLoading();
    void showMessage(String errMsg);
}
