package com.gartalor.lite.contract.imageupload;

import java.util.List;

/**
 * Interface for the image upload presenter.
 * Implemented by ImageUploadPresenter.
 */
public interface ImageUploadPresenterContract {
    void uploadImages(List<String> list);
}
