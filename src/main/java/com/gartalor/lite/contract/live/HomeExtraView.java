package com.gartalor.lite.contract.live;

import com.gartalor.lite.been.YuYueResultBean;
import com.gartalor.lite.been.ZYZhiBo;

public interface HomeExtraView {
    void hideLoading();
    void showError(String msg);
    void showMessage(String errMsg);
    void showLiveData(ZYZhiBo liveBean);
    void showLoading();
    void showSignUpResult(YuYueResultBean bean);
}
