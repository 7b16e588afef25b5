package com.gartalor.lite.contract.imageupload;

import java.util.List;

public interface ImageUploadPresenterContract {
    void uploadImages(List<String> list);
}
