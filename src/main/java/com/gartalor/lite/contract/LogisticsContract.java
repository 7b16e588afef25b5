package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYWuliuConfirmBean;
import com.gartalor.lite.been.ZYWuliuDetailBean;
import com.gartalor.lite.been.ZYWuliuListBean;

/**
 * Interfaces the logistics screens, presenters and server calls share, with who implements and
 * uses each.
 * LogisticsApi: implemented by LogisticsApiImpl.
 * Presenter: implemented by LogisticsPresenter.
 * View: used by LogisticsPresenter.
 */
public interface LogisticsContract {
    interface LogisticsApi {
        void fetchWuliuDetail(String kuaiDiDanHao, String kuaiDiType, ResultCallback<ZYWuliuDetailBean> result);
        void confirmWuliu(int tableId, ResultCallback<ZYWuliuConfirmBean> result);
        void fetchWuliuList(ResultCallback<ZYWuliuListBean> result);
    }

    interface Presenter {
        void loadLogisticsDetail(String wuliuNo, String kuaiDiType);
        void loadLogisticsList();
        void confirmLogistics(int id);
    }

    interface View {
        void showLoading();
        void showMessage(String message);
        void hideLoading();
        void onLoginInvalid(String errMsg);
        void onWuliuDetail(ZYWuliuDetailBean bean);
        void onWuliuList(ZYWuliuListBean zyWuliuListBean);
        void onWuliuConfirmed(ZYWuliuConfirmBean confirmBean);
    }
}
