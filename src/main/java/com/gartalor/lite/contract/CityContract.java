package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGetCity;

import java.util.List;

public interface CityContract {
    interface CityListener {
        void showToast(String message);
        void showDialog(String errorMsg);
        void onCitiesLoaded(List<ZYGetCity.DataBean> entities);
    }

    interface CityService {
        void getCityList(ResultCallback<ZYGetCity> resultCallback);
    }

    interface Presenter {
        void loadCityData();
    }
}
