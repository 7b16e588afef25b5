/*
 * Backs the question-and-answer screen: it lists a user's questions for a lesson, posts a
 * follow-up with images, and submits a star rating. Each request is signed from user credentials
 * plus fields specific to the call. All three calls show loading first and hide it on every
 * outcome. Failures go to showToast and ErrCode "100" goes to showTip; any other reply is passed
 * unchecked to that call's success method. Requests run on the io scheduler and are disposed with
 * the view's lifecycle, so the view must implement LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.been.ZYQuestionAnsterListBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.QuestionAnswerContract.QuestionApi;
import com.gartalor.lite.contract.QuestionAnswerContract.QuestionPresenterContract;
import com.gartalor.lite.contract.QuestionAnswerContract.QuestionView;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class QuestionPresenter3 implements QuestionPresenterContract {

    private QuestionView view;
    private QuestionApi model;

    public QuestionPresenter3(QuestionView view) {
        this.view = view;
    }

    /**
     * Lists the user's questions for one lesson. ErrCode "100" goes to showTip, and every
     * other reply, including one with an ErrMsg, goes to onQuestionsLoaded.
     */
    @Override
    public void loadQuestions(String lessonId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("LessonId", lessonId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        // The sign covers all six keys put above. With the method name and version "1", it is the
        // only request data.
        String sign = params.buildRequest(params);
        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchQuestionAnswerList("AppQuestionOnline.QuestionOnlineAPI.GetMyQuestionOnlineList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYQuestionAnsterListBeen>(new ResultCallback<ZYQuestionAnsterListBeen>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // Failures reported through ResponseObserver use showToast, while a server
                        // reply with ErrCode "100" uses showTip.
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(ZYQuestionAnsterListBeen been) {
                        view.hideLoading();
                        if (been.getErrCode() != null && been.getErrCode().equals("100")) {
                            view.showTip(been.getErrMsg());
                        } else {
                            view.onQuestionsLoaded(been);
                        }
                    }
                }));
    }

    @Override
    public void submitAnswer(List<Map<String, String>> list, String questionContent, String questionId, String version) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("Content", questionContent);
        params.putString("QuestionID", questionId);
        // ImgCount must match the number of ImageList_ parts added below, and both come from
        // list.size(). A null list therefore throws here before any request is made, and an empty
        // list sends ImgCount 0 with no image parts.
        params.putInt("ImgCount", list.size());

        // Each follow-up also carries the device brand, OS release, app version and phone model.
        params.putString("PinPai", android.os.Build.BRAND);
        params.putString("BanBen", android.os.Build.VERSION.RELEASE);
        params.putString("AppThisBanBen", version);
        params.putString("PhoneXingHao", Build.MODEL);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        // The images are never put into params, so the sign covers only the text fields. The image
        // data travels as separate multipart parts beside the sign.
        String sign = params.buildRequest(params);

        // 组合多张图片
        MultipartBuilder builder = MultipartBuilder.create()
                .add("method", "AppQuestionOnline.QuestionOnlineAPI.MyQuestionOnlineZhuiWen")
                .add("v", "1").add("req", sign);
        for (int index = 0; index < list.size(); index++) {
            // Part names are 1-based: a two-image list yields ImageList_1 and ImageList_2, each
            // holding that map's ImageData value.
            builder.add("ImageList_" + (index+1), list.get(index).get("ImageData"));
        }
        Map<String, RequestBody> params2 = builder.build();

        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .uploadQuestionAnswer(params2)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYQuestionAnsterBeen>(new ResultCallback<ZYQuestionAnsterBeen>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen been) {
                        view.hideLoading();
                        // A null reply skips the ErrCode check and reaches onReplySuccess as
                        // null.
                        if (been != null && been.getErrCode() != null && been.getErrCode().equals("100")) {
                            view.showTip(been.getErrMsg());
                        } else {
                            view.onReplySuccess(been);
                        }
                    }
                }));
    }

    @Override
    public void praiseAnswer(String questionId, String score) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("QuestionID", questionId);
        // score is sent as StarCount exactly as given, with no range or number check here.
        params.putString("StarCount", score);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String sign = params.buildRequest(params);
        // Unlike submitAnswer's multipart upload, the rating passes its sign as a plain argument.
        RetrofitClient.getApiRetrofit().create(ApiService.class)
                .fetchQuestionAnswer("AppQuestionOnline.QuestionOnlineAPI.EditPingJiaStar", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYQuestionAnsterBeen>(new ResultCallback<ZYQuestionAnsterBeen>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen been) {
                        view.hideLoading();
                        if (been != null && been.getErrCode() != null && been.getErrCode().equals("100")) {
                            view.showTip(been.getErrMsg());
                        } else {
                            view.onEvaluateSuccess(been);
                        }
                    }
                }));
    }
}
