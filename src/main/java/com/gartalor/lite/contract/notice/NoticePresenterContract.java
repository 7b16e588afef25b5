package com.gartalor.lite.contract.notice;

public interface NoticePresenterContract {
    void loadInsertMessages(int tableId);
    void loadAppNotices(int pageIndex, int pageSize);
}
