package com.gartalor.lite.contract;

import android.content.Context;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.AnnualReportBeen;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;

/**
 * Interfaces the update screens, presenters and server calls share, with who implements and uses
 * each.
 * Presenter: implemented by HomePresenter.
 * UpdateView: implemented by ZYMainFragment; used by HomePresenter.
 * UserMiscApi: implemented by UserMiscApiImpl.
 */
public interface UpdateContract {
    interface Presenter {
        void loadAnnualPopup();
        void loadWeekPopup();
        void insertAppNews();
        void uploadMaiDian(Context context);
    }

    interface UpdateView {
        void onRefreshComplete();
        void onFinish();
        void onAnnualReport(AnnualReportBeen annualReportBeen);
        void onWeeklyReport(AnnualReportBeen weeklyReportBeen);
    }

    interface UserMiscApi {
        void insertAppNews(ResultCallback<ZYBaseHttpObjectBean> callback);
        void uploadClickLog(Context context, ResultCallback<CourseAgreementSendInfo> callback);
        void getWeekPopup(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback);
        void getYearPopup(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback);
    }

    interface View {
        void showAnnualPopup(AnnualReportBeen resultData);
        void showWeekPopup(AnnualReportBeen resultData);
    }
}
