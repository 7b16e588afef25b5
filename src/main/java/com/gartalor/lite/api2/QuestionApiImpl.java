/*
 * Talks to the online question service: listing the user's questions for a lesson, rating a
 * question and posting a follow-up with images. The first two methods sign their fields into req
 * and send it as an ordinary call. submitFollowUpQuestion also signs a req, but sends it inside a
 * multipart body through uploadQuestionAnswer, together with the method name, the version and one
 * part per image. All three subscribe on a new thread and deliver on the Android main thread to a
 * ResponseObserver wrapping the callback.
 */
package com.gartalor.lite.api2;

import android.os.Build;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.contract.QuestionAnswerContract;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 在线答疑api实现
 * */
public class QuestionApiImpl implements QuestionAnswerContract.QuestionApi {

    /**
     * 得到我的问题列表
     * */
    @Override
    public void getMyQuestionList(String id, ResultCallback<ZYQuestionAnsterListBeen> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // The single id argument is sent as LessonId.
        params.putString("LessonId", id);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchQuestionAnswerList("AppQuestionOnline.QuestionOnlineAPI.GetMyQuestionOnlineList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 评价问题
     * */
    @Override
    public void rateQuestion(String questionId, String star, ResultCallback<ZYQuestionAnsterBeen> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("QuestionID", questionId);
        // star is passed as a string under StarCount with no range check.
        params.putString("StarCount", star);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.EditPingJiaStar", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }

    /**
     * 提交追问数据
     * */
    @Override
    public void submitFollowUpQuestion(List<Map<String, String>> list,String content, String questionId,
                                       String banBen, ResultCallback<ZYQuestionAnsterBeen> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("Content", content);
        params.putString("QuestionID", questionId);
        // list must not be null, because its size is read here. The size is signed as ImgCount, so
        // the count in req always matches the number of ImageList parts added below.
        int size = list.size();
        params.putInt("ImgCount", size);
        // Device brand, OS release and model come from android.os.Build, and the caller supplies
        // only the app's own version, which is sent as AppThisBanBen.
        params.putString("PinPai", Build.BRAND);
        params.putString("BanBen", android.os.Build.VERSION.RELEASE);
        params.putString("AppThisBanBen", banBen);
        params.putString("PhoneXingHao", Build.MODEL);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The images are not part of req: only their count is signed, and each image travels as
        // its own multipart part.
        String req = params.sign(params);
        // method, v and req go into the multipart body as parts, since uploadQuestionAnswer takes
        // only the body map.
        MultipartBuilder builder = MultipartBuilder.newBuilder()
                .addPart("method", "AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen")
                .addPart("v", "1")
                .addPart("req", req);
        // Parts are numbered from 1: a list of two maps adds ImageList_1 from list.get(0) and
        // ImageList_2 from list.get(1), each taking the value stored under the ImageData key.
        for (int i = 0;i < size;i++){
            builder.addPart("ImageList_" + (i + 1), list.get(i).get("ImageData"));
        }
        Map<String, RequestBody> body = builder.build();
        RetrofitClient.getInstance()
                .create(ApiService.class)
                .uploadQuestionAnswer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
