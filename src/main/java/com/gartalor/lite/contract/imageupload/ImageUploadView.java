package com.gartalor.lite.contract.imageupload;

import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

public interface ImageUploadView {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showMessage(String errMsg);
    void showUploadResult(ZYTiKuKaoShiImgBeen data);
}
