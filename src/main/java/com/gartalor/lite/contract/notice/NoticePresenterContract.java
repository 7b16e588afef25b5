package com.gartalor.lite.contract.notice;

/**
 * Interface for the notice presenter.
 * Implemented by NoticePresenter.
 */
public interface NoticePresenterContract {
    void loadInsertMessages(int tableId);
    void loadAppNotices(int pageIndex, int pageSize);
}
