package com.gartalor.lite.contract.imageupload;

import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

/**
 * Interface for the image upload view.
 * Used by ImageUploadPresenter.
 */
public interface ImageUploadView {
    void showLoading();
    void hideLoading();
    void showError(String message);
    void showMessage(String errMsg);
    void showUploadResult(ZYTiKuKaoShiImgBeen data);
}
