package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;

/**
 * Interfaces the error view screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorViewCallback: implemented by ZYTiKuErrorFragment, ZYTiKuGongKaoRecordFragment,
 * ZYTiKuGongKaoShouCangFragment, ZYTiKuGongKaoTestActivity; used by GongKaoPresenter.
 */
public interface ErrorView {
    interface ErrorViewCallback {
        void showLoading();
        void hideLoading();
        void showToast(String message);
        void showMessage(String message);
        void onTestLoaded(ZYGongKaoTestBean data);
        void onZuJuanLoaded(ZYGongKaoZuJuanBean data);
        void onRecordLoaded(ZYGongKaoRecordBean data);
    }
}
