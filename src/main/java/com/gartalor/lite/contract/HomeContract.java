/*
 * Declares the home screen's layers as nested interfaces. API and model methods start server
 * requests and hand each result to a ResultCallback typed to the expected bean. Presenter methods
 * take only exam ids or page numbers and return nothing. Results therefore reach the screen only
 * through HomeView's bean, refresh-end and loading or message methods.
 */
package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.BannerAdBean;
import com.gartalor.lite.been.HomeTabBean;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYCountDownBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.been.ZYMessAgeCountBean;
import com.gartalor.lite.been.ZYShouYeZhiBo;

/**
 * Interfaces the home screens, presenters and server calls share, with who implements and uses
 * each.
 * HomeApi: implemented by HomeApiImpl; used by HomePresenter3.
 * HomeModel: implemented by HomeApi.
 * HomePresenterContract: implemented by HomePresenter2.
 * HomeView: implemented by ZYHomeFragment; used by HomePresenter2, HomePresenter3.
 */
public interface HomeContract {
    /**
     * Neither request takes an exam id, unlike the model methods below; the two result types match
     * showLiveBroadcast and showNews.
     */
    interface HomeApi {
        void loadHomeLive(ResultCallback<ZYShouYeZhiBo> callback);
        void loadAppBanner(ResultCallback<ZYAppNews> callback);
    }

    interface HomeModel {
        /**
         * Yields the same bean type as getHomeData, so the caller's callback decides whether the
         * result goes to onHomeDataLoaded or onPackageListLoaded.
         */
        void getRecommendCourses(int pageIndex, int examType, ResultCallback<ZYHomeDataBean> callback);
        void getBannerAd(int examId, ResultCallback<BannerAdBean> callback);
        void getCountDown(int examId, ResultCallback<ZYCountDownBean> callback);
        void getHomeData(int examId, ResultCallback<ZYHomeDataBean> callback);
    }

    interface HomePresenterContract {
        void loadRecommendShop(int pageIndex, int examId);
        /**
         * HomeModel has no matching tab request; the view side receives tab results through
         * onTabDataLoaded.
         */
        void loadHomeTab(int examId);
        void loadCountDown(int examId);
        void loadHomeData(int examId);
        void loadBannerAd(int examId);
    }

    interface HomeView {
        /**
         * Takes the BannerAdBean type that getBannerAd produces.
         */
        void onLoadMoreNend(BannerAdBean bean);
        void onCountDownLoaded(ZYCountDownBean bean);
        void onMessageCountLoaded(ZYMessAgeCountBean bean);
        void onHomeDataLoaded(ZYHomeDataBean bean);
        void onTabDataLoaded(HomeTabBean bean);
        void onPackageListLoaded(ZYHomeDataBean packBean);
        void finishRefreshing();
        void showNews(ZYAppNews news);
        void showLiveBroadcast(ZYShouYeZhiBo broadcast);
        void showLoading();
        void showMessage(String message);
        void hideLoading();
    }
}
