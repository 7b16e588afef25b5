/*
 * Uploads a batch of answer images to the server as one multipart request. The signed-in user's
 * keys and an image count are packed into a single req string, which travels with the method name
 * and version as form parts, followed by one part per image. The call runs on a new thread, and
 * ResponseObserver hands the result to the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.AnswerImageContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AnswerImageUploadImpl implements AnswerImageContract.AnswerImageApi {
    @Override
    public void uploadAnswerImages(List<String> list, ResultCallback<ZYTiKuKaoShiImgBeen> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());

        // ImgCount comes from the same list that produces the ImageList parts below, so the two
        // always agree; an empty list sends a count of 0 and no image parts.
        requestParams.putInt("ImgCount", list.size());
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        // req is built before the loop, so the images travel only as separate parts and never
        // inside req.
        String req = requestParams.buildReq(requestParams);

        MultipartBuilder builder = MultipartBuilder.create().addPart("method", "Android.WangXiao.UpLoadAnswerImages")
                .addPart("v","1").addPart("req", req);
        // Image parts are numbered from 1
        for(int i = 0; i < list.size(); i++) {
            // For example, three images give ImageList_1, ImageList_2 and ImageList_3, each holding
            // the image data as given (the caller sends each image base64-encoded).
            builder.addPart("ImageList_" + (i + 1), list.get(i));
        }

       Map<String, RequestBody> maps = builder.build();
        RetrofitClient.getRetrofit().create(ApiService.class).uploadTiKuKaoShiImg(maps)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new ResponseObserver<>(callback));
    }
}
