package com.gartalor.lite.contract;

import com.gartalor.lite.been.ZYGongKaoRecordBean;
import com.gartalor.lite.been.ZYGongKaoTestBean;
import com.gartalor.lite.been.ZYGongKaoZuJuanBean;

/**
 * Interfaces the error view screens, presenters and server calls share, with who implements and
 * uses each.
 * ErrorViewCallback: implemented by ZYTiKuErrorFragment, ZYTiKuGongKaoRecordFragment,
 * ZYTiKuGongKaoShouCangFragment, ZYTiKuGongKaoTestActivity.
 */
public interface ErrorView {
    interface ErrorViewCallback {
        void onPaperCreated(ZYGongKaoZuJuanBean generateAutoPaper);
        void onRecordLoaded(ZYGongKaoRecordBean chapterList);
        void onTestListLoaded(ZYGongKaoTestBean testList);
        void onMessage(String s);
        void onError(String error);
        void onTestLoaded(ZYGongKaoTestBean data);
        void onZuJuanLoaded(ZYGongKaoZuJuanBean data);
        void onLoadStart();
        void onLoadEnd();
        void showGongKaoRecords(ZYGongKaoRecordBean recordBean);
        void onGongKaoRecordLoaded(ZYGongKaoRecordBean bean);
    }
}
