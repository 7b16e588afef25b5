package com.gartalor.lite.contract.imageupload;

import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

/**
 * Interface for the image upload view.
 * Implemented by ZYTiKuKaoShiAvtivity; used by ImageUploadPresenter.
 */
public interface ImageUploadView {
    void showUploadResult(ZYTiKuKaoShiImgBeen zyTiKuKaoShiImgBeen);
    void showMessage(String msg);
    void showLoading();
    void hideLoading();
    void showError(String message);
}
