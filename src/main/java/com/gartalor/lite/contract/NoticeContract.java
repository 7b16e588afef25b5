package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.InsertMessAgeBean;
import com.gartalor.lite.been.ZYAppNoticeBean;

/**
 * Interfaces the notice screens, presenters and server calls share, with who implements and uses
 * each.
 * NoticeApi: implemented by NoticeApiImpl.
 */
public interface NoticeContract {
    interface NoticeApi {
        void loadNoticeList(int pageIndex, int pageSize, ResultCallback<ZYAppNoticeBean> callback);
        void loadInsertMessage(int tableId, ResultCallback<InsertMessAgeBean> callback);
    }
}
