package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassIdLanMu;

/**
 * Interfaces the class column screens, presenters and server calls share, with who implements and
 * uses each.
 * ClassColumnModel: used by ClassColumnPresenter.
 * ClassColumnPresenterContract: implemented by ClassColumnPresenter.
 * ClassColumnView: used by ClassColumnPresenter.
 */
public interface ClassColumnContract {
    interface ClassColumnModel {
        void loadClassLanMu(String classId, ResultCallback<ZYClassIdLanMu> callback);
    }

    interface ClassColumnPresenterContract {
        void loadClassColumns(String classId);
    }

    interface ClassColumnView {
        void showLoading();
        void hideLoading();
        void onClassColumnsLoaded(ZYClassIdLanMu classLanMu);
    }
}
