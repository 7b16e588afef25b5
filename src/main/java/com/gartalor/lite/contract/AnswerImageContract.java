package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

import java.util.List;

public interface AnswerImageContract {
    interface AnswerImageApi {
        void uploadAnswerImages(List<String> list, ResultCallback<ZYTiKuKaoShiImgBeen> callback);
    }
}
