package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYExpireBeen;

import java.util.List;

/**
 * Interfaces the download presenter screens, presenters and server calls share, with who
 * implements and uses each.
 * DownloadCallback: implemented by ZYDownLoadManagerActivity; used by ExpiryPresenter.
 * ExpireApi: implemented by ExpireApiImpl.
 * ExpiryPresenterContract: implemented by ExpiryPresenter.
 */
public interface DownloadPresenter {
    interface DownloadCallback {
        void onExpireList(List<ZYExpireBeen> mZYExpireBeens);
        void onExpiredClassIds(List<String> needReportClassList);
        void showError(String message);
    }

    interface ExpireApi {
        void checkStudentExpired(ResultCallback<ZYBaseHttpObjectBean<List<String>>> callback);
        void checkExpiresList(int type, String id, ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> callback);
    }

    interface ExpiryPresenterContract {
        void checkExpire();
        void checkExpiresList(int type, String id);
    }
}
