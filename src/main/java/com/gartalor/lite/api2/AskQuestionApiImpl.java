/*
 * Builds the server calls for the ask-question screen: two multipart uploads that save a question
 * with its images, and a class-list fetch. The upload methods put device, user and question fields
 * into RequestParams and sign them into req. They then build a multipart map that holds method, v,
 * req and one part per image, and send it through uploadAskQuestion. The class-list fetch uses the
 * plain method, version and req form. All three run on a new thread and report to the
 * ResultCallback on the main thread.
 */
package com.gartalor.lite.api2;

import android.os.Build;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.contract.AskQuestionContract.AskQuestionApi;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AskQuestionApiImpl implements AskQuestionApi {
    /**
     * Differs from saveQuestion by also sending ClassId, ZhiBoOrLuBo, LessonName and LessonId, and
     * by fixing SbjId at 0. Both methods post to the same Common.DaYi.SaveUserQuestion method.
     */
    @Override
    public void saveQuestionWithImages(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, int classId, int zhiBoOrLuBo, String lessonName, int lessonId, ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        // Brand, OS release and model come from android.os.Build and are read at call time, so
        // they describe the device that sends the request.
        requestParams.putString("PinPai", android.os.Build.BRAND);
        requestParams.putString("BanBen",android.os.Build.VERSION.RELEASE);
        requestParams.putString("AppThisBanBen", "1.3.7");
        requestParams.putString("PhoneXingHao", Build.MODEL);
        requestParams.putInt("ClassId",classId);
        requestParams.putInt("ZhiBoOrLuBo",zhiBoOrLuBo);
        requestParams.putString("LessonName",lessonName);
        requestParams.putInt("LessonId",lessonId);
        requestParams.putInt("ExamId",examId);
        requestParams.putInt("SubjectId",subjectId);
        requestParams.putInt("FourColumnId",fourColumnId);
        requestParams.putInt("TiWenTypeId",tiWenTypeId);
        requestParams.putString("Title",tiGan);
        requestParams.putString("Content",tiAnMD5);
        requestParams.putString("audioCount",audioName);
        // ImgCount is photoList.size(), the same bound the part loop uses, so the count in req
        // matches the number of image parts. An empty list sends 0 and adds no parts.
        requestParams.putInt("ImgCount",photoList.size());
        requestParams.putInt("AppId", 79);
        requestParams.putInt("SbjId",0);
        String req = requestParams.sign(requestParams);
        // req is signed before any image part is added, so the image data is not part of the
        // signed string; only ImgCount reflects the images.
        MultipartBuilder multipartBuilder = MultipartBuilder.create().add("method", "Common.DaYi.SaveUserQuestion").add("v", "1").add("req", req);
        // one part per image, keyed by its file name
        for (int i = 0; i < photoList.size(); i++) {
            // fileNames must hold at least photoList.size() entries, or get(i) throws
            // IndexOutOfBoundsException. Extra names are ignored. Each part's value is the map's
            // "ImageData" entry.
            multipartBuilder.add(fileNames.get(i),photoList.get(i).get("ImageData"));
        }
        // The built map holds the fixed method, v and req parts plus the image parts. Two images
        // with the same file name would use one key in that map.
        Map<String, RequestBody> body = multipartBuilder.build();
        RetrofitClient.getRetrofit().create(ApiService.class).uploadAskQuestion(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }

    /**
     * Uses the same flow as saveQuestionWithImages but sends tiAnType as SbjId and leaves out the
     * class and lesson fields.
     */
    @Override
    public void saveQuestion(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("PinPai", android.os.Build.BRAND);
        requestParams.putString("BanBen",android.os.Build.VERSION.RELEASE);
        requestParams.putString("AppThisBanBen", "1.3.7");
        requestParams.putString("PhoneXingHao", Build.MODEL);
        requestParams.putInt("ExamId",examId);
        requestParams.putInt("SubjectId",subjectId);
        requestParams.putInt("FourColumnId",fourColumnId);
        requestParams.putInt("TiWenTypeId",tiWenTypeId);
        requestParams.putString("Title",tiGan);
        requestParams.putString("Content",tiAnMD5);
        requestParams.putString("audioCount",audioName);
        requestParams.putInt("ImgCount",photoList.size());
        requestParams.putInt("AppId", 79);
        requestParams.putInt("SbjId",tiAnType);
        String req = requestParams.sign(requestParams);
        MultipartBuilder multipartBuilder = MultipartBuilder.create().add("method", "Common.DaYi.SaveUserQuestion").add("v", "1").add("req", req);
        // one part per image, keyed by its file name
        for (int i = 0; i < photoList.size(); i++) {
            multipartBuilder.add(fileNames.get(i),photoList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> body = multipartBuilder.build();
        RetrofitClient.getRetrofit().create(ApiService.class).uploadAskQuestion(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }

    /**
     * Sends only the user fields, a millisecond TimeStamp and AppId. The reply comes back as the
     * same ZYAskQuestion type the uploads use.
     */
    @Override
    public void loadClassList(ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String req = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).fetchAskQuestion("Common.DaYi.GetClassListNew", "1",req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }
}
