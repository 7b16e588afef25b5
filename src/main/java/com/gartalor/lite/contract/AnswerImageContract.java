package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;

import java.util.List;

/**
 * Interfaces the answer image screens, presenters and server calls share, with who implements and
 * uses each.
 * AnswerImageApi: implemented by AnswerImageUploadImpl.
 */
public interface AnswerImageContract {
    interface AnswerImageApi {
        void uploadAnswerImages(List<String> list, ResultCallback<ZYTiKuKaoShiImgBeen> callback);
    }
}
