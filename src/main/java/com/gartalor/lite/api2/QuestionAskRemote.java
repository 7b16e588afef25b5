/*
 * Submits a question with attached images as a single multipart upload. The question text, the
 * lesson and class ids and the device details are serialized into a token as usual. That token
 * then goes in as one multipart part beside the operation name and version, followed by one part
 * per image. The result reaches the callback on the main thread through ResponseObserver.
 */
package com.gartalor.lite.api2;

import android.os.Build;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.QuestionAskContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

public class QuestionAskRemote implements QuestionAskContract.QuestionAskModel {
  @Override
  public void submitQuestionWithImages(List<Map<String, String>> imageList, String content, String lessonId, String classId, final String zhiBoOrLuBo, String lessonName, String appBanBen, ResultCallback<ZYQuestionAnsterBeen> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putString("Content", content);
    params.putString("LessonId", lessonId);
    params.putString("ClassId", classId);
    params.putString("ZhiBoOrLuBo", zhiBoOrLuBo);
    params.putString("LessonName", lessonName);
    params.putInt("ImgCount", imageList.size());
    // Device brand, OS release and model are read from android.os.Build at call time.
    params.putString("PinPai", Build.BRAND);
    params.putString("BanBen", Build.VERSION.RELEASE);
    params.putString("AppThisBanBen", appBanBen);
    params.putString("PhoneXingHao", Build.MODEL);
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    // Here the operation name, the version and the token are multipart parts themselves, rather
    // than separate Retrofit arguments as in the other remote classes.
    MultipartBuilder builder = MultipartBuilder.create()
        .add("method", "AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen")
        .add("v", "1")
        .add("req", token);
    // image parts are numbered from 1
    for (int i = 0; i < imageList.size(); i++) {
      // For three images the keys are ImageList_1, ImageList_2 and ImageList_3, each holding that
      // map's ImageData value, so the number of parts matches ImgCount.
      builder.add("ImageList_" + (i + 1), imageList.get(i).get("ImageData"));
    }

    Map<String, RequestBody> uploadMap = builder.build();

    RetrofitClient.getMainRetrofit().create(ApiService.class).submitQuestion(uploadMap)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
