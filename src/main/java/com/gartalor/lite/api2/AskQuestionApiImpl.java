package com.gartalor.lite.api2;

import android.os.Build;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.contract.AskQuestionContract.AskQuestionApi;
import com.gartalor.lite.http.MultipartBuilder;
import com.gartalor.lite.http.RequestParams;
import com.gartalor.lite.http.ResponseObserver;
import com.gartalor.lite.http.RetrofitClient;

import e.b.e1.b_2;
import e.b.s0.d.a_2;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AskQuestionApiImpl implements AskQuestionApi {
    /**
     * Sends one multipart request made of method, v and req parts, then one part per image.
     * fileNames needs at least photoList.size() entries, or get(i) throws
     * IndexOutOfBoundsException. A null photoList throws at size().
     */
    @Override
    public void saveQuestionWithImages(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, int classId, int zhiBoOrLuBo, String lessonName, int lessonId, ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        // Brand, OS release and model are read from android.os.Build at call time.
        requestParams.d("PinPai", android.os.Build.BRAND);
        requestParams.d("BanBen",android.os.Build.VERSION.RELEASE);
        requestParams.d("AppThisBanBen", "1.3.7");
        requestParams.d("PhoneXingHao", Build.MODEL);
        requestParams.a("ClassId",classId);
        requestParams.a("ZhiBoOrLuBo",zhiBoOrLuBo);
        requestParams.d("LessonName",lessonName);
        requestParams.a("LessonId",lessonId);
        requestParams.a("ExamId",examId);
        requestParams.a("SubjectId",subjectId);
        requestParams.a("FourColumnId",fourColumnId);
        requestParams.a("TiWenTypeId",tiWenTypeId);
        // Title is filled from tiGan, Content from tiAnMD5 and audioCount from audioName.
        requestParams.d("Title",tiGan);
        requestParams.d("Content",tiAnMD5);
        requestParams.d("audioCount",audioName);
        // ImgCount and the number of image parts below both come from photoList.size(), so they
        // always match.
        requestParams.a("ImgCount",photoList.size());
        requestParams.a("AppId", 79);
        // This variant always sends SbjId 0. saveQuestion sends tiAnType in that field.
        requestParams.a("SbjId",0);
        String req = requestParams.h(requestParams);
        // Method and version travel as multipart parts because l takes only the body map. Neither
        // request here carries a TimeStamp.
        MultipartBuilder multipartBuilder = MultipartBuilder.d().b("method", "Common.DaYi.SaveUserQuestion").b("v", "1").b("req", req);
        // one part per image, keyed by its file name
        for (int i = 0; i < photoList.size(); i++) {
            // A map with no "ImageData" entry gives null as that part's value.
            multipartBuilder.b(fileNames.get(i),photoList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> body = multipartBuilder.c();
        RetrofitClient.b().create(ApiService.class).l(body)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }

    /**
     * Same request as saveQuestionWithImages without the class and lesson fields. Here SbjId
     * carries tiAnType.
     */
    @Override
    public void saveQuestion(List<String> fileNames, List<Map<String, String>> photoList, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String tiGan, String tiAnMD5, String audioName, int tiAnType, ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("PinPai", android.os.Build.BRAND);
        requestParams.d("BanBen",android.os.Build.VERSION.RELEASE);
        requestParams.d("AppThisBanBen", "1.3.7");
        requestParams.d("PhoneXingHao", Build.MODEL);
        requestParams.a("ExamId",examId);
        requestParams.a("SubjectId",subjectId);
        requestParams.a("FourColumnId",fourColumnId);
        requestParams.a("TiWenTypeId",tiWenTypeId);
        requestParams.d("Title",tiGan);
        requestParams.d("Content",tiAnMD5);
        requestParams.d("audioCount",audioName);
        requestParams.a("ImgCount",photoList.size());
        requestParams.a("AppId", 79);
        requestParams.a("SbjId",tiAnType);
        String req = requestParams.h(requestParams);
        MultipartBuilder multipartBuilder = MultipartBuilder.d().b("method", "Common.DaYi.SaveUserQuestion").b("v", "1").b("req", req);
        // one part per image, keyed by its file name
        for (int i = 0; i < photoList.size(); i++) {
            multipartBuilder.b(fileNames.get(i),photoList.get(i).get("ImageData"));
        }
        Map<String, RequestBody> body = multipartBuilder.c();
        RetrofitClient.b().create(ApiService.class).l(body)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }

    /**
     * Needs only the user fields and returns the same ZYAskQuestion type as the save calls.
     */
    @Override
    public void loadClassList(ResultCallback<ZYAskQuestion> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.d("UserAuthKey", AppSettings.l1());
        requestParams.d("UserTableId", AppSettings.p1());
        requestParams.d("UserGroupId", AppSettings.m1());
        requestParams.d("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.a("AppId",79);
        String req = requestParams.h(requestParams);
        RetrofitClient.b().create(ApiService.class).a2("Common.DaYi.GetClassListNew", "1",req)
                .observeOn(a_2.b())
                .subscribeOn(b_2.e())
                .subscribe(new ResponseObserver<ZYAskQuestion>(callback));
    }
}
