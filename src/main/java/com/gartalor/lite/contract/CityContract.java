package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGetCity;

import java.util.List;

/**
 * Interfaces shared by the city screens, presenters and server calls.
 * CityListener: implemented by ZYInsertAddressActivity; used by CityPresenter.
 * CityService: implemented by CityServiceImpl.
 * Presenter: implemented by CityPresenter.
 */
public interface CityContract {
    interface CityListener {
        void showDialog(String errorMsg);
        void onCitiesLoaded(List<ZYGetCity.DataBean> entities);
        void showLoading();
        void hideLoading();
    }

    interface CityService {
        void getCityList(ResultCallback<ZYGetCity> resultCallback);
    }

    interface Presenter {
        void loadCityData();
    }
}
