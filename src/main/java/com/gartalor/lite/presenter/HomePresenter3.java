/*
 * Loads the home screen's banner news and live-broadcast data through a HomeApiImpl created in the
 * constructor, and hands each result to the HomeView. The two loads are independent of each other,
 * and only loadNews shows and hides the loading indicator.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import com.gartalor.lite.api2.HomeApiImpl;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAppNews;
import com.gartalor.lite.been.ZYShouYeZhiBo;
import com.gartalor.lite.contract.HomeContract.HomeApi;
import com.gartalor.lite.contract.HomeContract.HomePresenterContract;
import com.gartalor.lite.contract.HomeContract.HomeView;

public class HomePresenter3 {

    private HomeView view;
    private HomeApi model;

    public HomePresenter3(HomeView view) {
        this.view = view;
        this.model = new HomeApiImpl();
    }

    public void loadNews() {
        view.showLoading();
        model.loadAppBanner(new ResultCallback<ZYAppNews>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ZYAppNews news) {

                view.hideLoading();

                // A non-empty errMsg wins over the banner data. A reply with neither an errMsg nor
                // an AppBanner reaches no view method.
                if (news.geterrMsg() != null && !TextUtils.isEmpty(news.geterrMsg())) {
                    view.showMessage(news.geterrMsg());
                } else if (news.getAppBanner() != null) {
                    view.showNews(news);
                }
            }
        });
    }

    public void loadLiveBroadcast() {
        // No loading indicator is shown or hidden here, so this call never touches the indicator
        // used by loadNews. A successful result goes to the view without any check.
        model.loadHomeLive(new ResultCallback<ZYShouYeZhiBo>() {
            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(ZYShouYeZhiBo broadcast) {
                view.showLiveBroadcast(broadcast);
            }
        });
    }



}
