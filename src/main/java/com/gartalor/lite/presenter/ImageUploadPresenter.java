/*
 * Uploads a list of answer images as one multipart request and reports the outcome to an
 * ImageUploadView. uploadImages signs the user fields, the image count, a timestamp and AppId. It
 * then builds a body with the API method name, version "1", the signature as req, and one part per
 * image. The request runs on the io scheduler, returns on the main thread, and is disposed with
 * the view's lifecycle, so the view must also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShiImgBeen;
import com.gartalor.lite.contract.imageupload.AnswerImageApi;
import com.gartalor.lite.contract.imageupload.ImageUploadPresenterContract;
import com.gartalor.lite.contract.imageupload.ImageUploadView;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

public class ImageUploadPresenter implements ImageUploadPresenterContract {
    private ImageUploadView view;
    private AnswerImageApi imageModel;

    public ImageUploadPresenter(ImageUploadView view) {
        this.view = view;
    }

    @Override
    public void uploadImages(List<String> list) {
        // Loading is shown before any work. Both callbacks hide it first, so each completed call
        // pairs with one hideLoading.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // list must not be null, because size() is read here and in the loop. ImgCount is the same
        // count the loop uses to add the ImageList parts.
        params.putInt("ImgCount", list.size());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        // The signature covers these six params, and they reach the server only through the req
        // part.
        String sign = params.sign(params);

        MultipartBuilder multipart = MultipartBuilder.create()
                .addPart("method", "Android.WangXiao.UpLoadAnswerImages")
                .addPart("v", "1")
                .addPart("req", sign);
        for (int i = 0; i < list.size(); i++) {
            // Keys are 1-based: three images give ImageList_1, ImageList_2 and ImageList_3. An
            // empty list sends ImgCount 0 and no image parts.
            String key = "ImageList_" + (i + 1);
            multipart.addPart(key, list.get(i));
        }
        // bodys is a raw Map, so the upload call below is unchecked and its result type is erased.
        // The explicit ObservableSubscribeProxy cast is what lets subscribe take the observer.
        Map bodys = multipart.build();

        ((com.uber.autodispose.ObservableSubscribeProxy) RetrofitClient.getInstance().create(ApiService.class)
                .uploadTiKuKaoShiImg(bodys)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuKaoShiImgBeen>() {
                    @Override
                    public void onSuccess(ZYTiKuKaoShiImgBeen data) {
                        view.hideLoading();
                        // There are three outcomes. Null data shows the fixed error text. errCode
                        // "100" shows errMsg as a message, or an empty string if errMsg is null or
                        // empty. Any other response goes to showUploadResult.
                        if (data == null) {
                            view.showError("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                        } else if (TextUtils.equals(data.getErrCode(), "100")) {
                            view.showMessage(TextUtils.isEmpty(data.getErrMsg()) ? "" : data.getErrMsg());
                        } else {
                            view.showUploadResult(data);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // The failure message is passed to showError as is.
                        view.showError(message);
                    }

                }));
    }
}
