/*
 * Sends question submissions and a class-list request for a question screen, and routes each
 * server reply to callbacks on one view. Each method packs user credentials from AppSettings and
 * its own arguments into RequestParams and serialises them to one JSON string. It then sends that
 * string through a Retrofit ApiService from RetrofitClient: the two save methods send it as
 * multipart parts with attached images, and the class-list method passes it as plain arguments.
 * Network work runs on the RxJava io scheduler, results come back on the Android main thread, and
 * AutoDispose ties each subscription to the view's lifecycle. In every reply handler, errCode
 * "100" is checked first and goes to onNeedLogin.
 */
package com.gartalor.lite.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAskQuestion;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.AskQuestionContract.AskQuestionApi;
import com.gartalor.lite.contract.AskQuestionContract.AskQuestionPresenterContract;
import com.gartalor.lite.contract.AskQuestionContract.AskQuestionView;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Each call builds a fresh request and a fresh observer, so calls share no per-request state and
 * several can be in flight at once.
 */
public class AskQuestionPresenter implements AskQuestionPresenterContract {
    private AskQuestionApi repository;
    /**
     * Receives every result. Each request also casts it to LifecycleOwner when subscribing, so the
     * object passed in must implement that interface or the request throws ClassCastException.
     */
    private AskQuestionView view;

    public AskQuestionPresenter(AskQuestionView view) {
        this.view = view;
    }

    /**
     * Submits a question and its images in one multipart request. ivImgBeen decides how many
     * images are sent and the ImgCount value, and imgCollect supplies each image's part name by
     * index. imgCollect must therefore hold at least ivImgBeen.size() entries, or the loop throws
     * IndexOutOfBoundsException. Unlike loadClassList, this method does not call showLoading
     * itself.
     */
    @Override
    public void saveQuestion(List<String> imgCollect, List<Map<String, String>> ivImgBeen, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String title, String content, String audioCount,int SbjId) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("PinPai", Build.BRAND);
        params.putString("BanBen", Build.VERSION.RELEASE);
        params.putString("AppThisBanBen", "1.3.7");
        params.putString("PhoneXingHao", Build.MODEL);
        params.putInt("ExamId", examId);
        params.putInt("SubjectId", subjectId);
        params.putInt("FourColumnId", fourColumnId);
        params.putInt("TiWenTypeId", tiWenTypeId);
        params.putString("Title",title);
        params.putString("Content",content);
        params.putString("audioCount",audioCount);
        // ImgCount comes from the same list that drives the upload loop below, so the count
        // matches the parts sent: two maps give ImgCount 2 and two image parts.
        params.putInt("ImgCount",ivImgBeen.size());
        params.putInt("AppId", 79);
        params.putInt("SbjId", SbjId);

        // All the parameters travel as one JSON string in the req part, not as separate form
        // fields.
        String req = params.toJson(params);
        // method and v select the server operation. saveQuestionWithLesson uses the same
        // SaveUserQuestion name and differs only in the extra fields inside req.
        MultipartBuilder builder = MultipartBuilder.create()
                .add("method", "Common.DaYi.SaveUserQuestion")
                .add("v", "1")
                .add("req", req);

        for (int i = 0; i < ivImgBeen.size(); i++) {
            // Each image becomes its own part, keyed by imgCollect.get(i), with the ImageData
            // entry of the matching map as its value.
            builder.add(imgCollect.get(i), ivImgBeen.get(i).get("ImageData"));
        }

        // build() turns the collected parts into the part-name to RequestBody map that
        // uploadAskQuestion takes.
        Map<String, RequestBody> responseBodies = builder.build();

        ResponseObserver<ZYAskQuestion> observer = new ResponseObserver<>(new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String message) {
                // A failure hides loading and passes the message to showError unchanged, with no
                // check for an empty message.
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(ZYAskQuestion zyAskQuestion) {
                view.hideLoading();
                // errCode "100" is checked first and wins over any message, ending in
                // onNeedLogin. After that, a non-empty errMsg counts as an error only when
                // errCode is not "0". For example, errCode "0" with a message present still goes
                // to onSubmitSuccess, and a null errMsg is also treated as saved.
                if (zyAskQuestion.geterrCode() != null && zyAskQuestion.geterrCode().equals("100")) {
                    view.onNeedLogin(zyAskQuestion.geterrMsg());
                } else if (zyAskQuestion.geterrMsg() != null && !TextUtils.isEmpty(zyAskQuestion.geterrMsg())&&!"0".equals(zyAskQuestion.geterrCode())){
                    view.showError(zyAskQuestion.geterrMsg());
                }else {
                    view.onSubmitSuccess(zyAskQuestion);
                }
            }
        });
        // subscribeOn puts the upload on the io scheduler even though it comes after observeOn in
        // the chain, and observeOn moves the callbacks to the main thread so they can touch the
        // view. AutoDispose disposes the subscription at the view's matching lifecycle end event,
        // and no callback runs after that.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadAskQuestion(responseBodies)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Fetches the exam and class list used when asking a question. Loading is shown first, and
     * both callbacks hide it before anything else.
     */
    @Override
    public void loadClassList() {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        // TimeStamp is the wall-clock time in milliseconds at the moment the request is built.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);

        String req = params.toJson(params);
        ResponseObserver<ZYAskQuestion> observer = new ResponseObserver<>(new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(ZYAskQuestion zyClassList) {
                view.hideLoading();
                if (zyClassList.geterrCode() != null && zyClassList.geterrCode().equals("100")) {
                    view.onNeedLogin(zyClassList.geterrMsg());
                } else if (zyClassList.geterrMsg() != null && !TextUtils.isEmpty(zyClassList.geterrMsg())){
                    view.showError(zyClassList.geterrMsg());
                }else {
                    // A clean reply with a null exam list leads to no view callback after
                    // hideLoading.
                    if (zyClassList.getExamList() != null){
                        view.onExamListLoaded(zyClassList);
                    }
                }
            }
        });
        // The operation name, version and JSON are passed as three string arguments here, not as
        // multipart parts.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchAskQuestion("Common.DaYi.GetClassListNew", "1", req)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }

    /**
     * Performs the same submission as saveQuestion, with class and lesson fields added to req. The
     * image-list rules, reply handling and threading are the same, but the code is separate, so a
     * change to one save path is not picked up by the other.
     */
    @Override
    public void saveQuestionWithLesson(List<String> imgCollect, List<Map<String, String>> ivImgBeen, int examId, int subjectId, int fourColumnId, int tiWenTypeId, String title, String content, String audioCount, int SbjId, int ClassId, int ZhiBoOrLuBo, String LessonName, int LessonId) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("PinPai", Build.BRAND);
        params.putString("BanBen", Build.VERSION.RELEASE);
        params.putString("AppThisBanBen", "1.3.7");
        params.putString("PhoneXingHao", Build.MODEL);
        // These four fields are the only difference from saveQuestion's req. The server operation
        // name stays the same.
        params.putInt("ClassId", ClassId);               //class
        params.putInt("ZhiBoOrLuBo", ZhiBoOrLuBo);       //zhibo ? luobo
        params.putString("LessonName", LessonName);
        params.putInt("LessonId", LessonId);

        params.putInt("ExamId", examId);
        params.putInt("SubjectId", subjectId);
        params.putInt("FourColumnId", fourColumnId);
        params.putInt("TiWenTypeId", tiWenTypeId);
        params.putString("Title",title);
        params.putString("Content",content);
        params.putString("audioCount",audioCount);
        params.putInt("ImgCount",ivImgBeen.size());
        params.putInt("AppId", 79);
        params.putInt("SbjId", SbjId);

        String req = params.toJson(params);
        MultipartBuilder builder = MultipartBuilder.create()
                .add("method", "Common.DaYi.SaveUserQuestion")
                .add("v", "1")
                .add("req", req);

        // As in saveQuestion, imgCollect must be at least as long as ivImgBeen.
        for (int i = 0; i < ivImgBeen.size(); i++) {
            builder.add(imgCollect.get(i), ivImgBeen.get(i).get("ImageData"));
        }

        Map<String, RequestBody> responseBodies = builder.build();

        ResponseObserver<ZYAskQuestion> observer = new ResponseObserver<>(new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String message) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(ZYAskQuestion zyAskQuestion) {
                view.hideLoading();
                // The reply rules and their order match saveQuestion's exactly.
                if (zyAskQuestion.geterrCode() != null && zyAskQuestion.geterrCode().equals("100")) {
                    view.onNeedLogin(zyAskQuestion.geterrMsg());
                } else if (zyAskQuestion.geterrMsg() != null && !TextUtils.isEmpty(zyAskQuestion.geterrMsg())&&!"0".equals(zyAskQuestion.geterrCode())){
                    view.showError(zyAskQuestion.geterrMsg());
                }else {
                    view.onSubmitSuccess(zyAskQuestion);
                }
            }
        });
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadAskQuestion(responseBodies)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(observer);
    }
}
