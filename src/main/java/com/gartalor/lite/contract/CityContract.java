package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGetCity;

import java.util.List;

/**
 * Interfaces the city screens, presenters and server calls share, with who implements and uses
 * each.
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
        void showError(String message);
    }

    interface CityService {
        void getCityList(ResultCallback<ZYGetCity> resultCallback);
    }

    interface Presenter {
        void loadCityData();
    }
}
