/*
 * Handles the network work of the playback screen: reporting play progress, submitting teacher and
 * courseware ratings with images, fetching playback lines and sending play logs. The presenter
 * holds the current lesson, position, duration and online flag; the updatePlayProgress methods
 * change that state, and uploadPlayOnline sends whatever it holds when called. Ratings go as
 * multipart maps with method, version and "req" parts followed by the images. The other calls pass
 * serialized RequestParams to ApiService. Every call runs on the io scheduler and reports on the
 * main thread, and all but uploadPlayOnline are bound to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.contract.videoplay.VideoPlayContractPresenter;
import com.gartalor.lite.contract.ClassDetailView.VideoPlayContractView;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class VideoPlayPresenter implements VideoPlayContractPresenter {
    /**
     * Package-private, unlike the other fields; every callback reports through it.
     */
    VideoPlayContractView view;
    /**
     * Progress state starts with the constructor values and is replaced only by updatePlayProgress
     * or updatePlayProgressForLesson; uploadPlayOnline reads it.
     */
    private int currDuration;
    private int currPosition;
    private int lessonId;
    /**
     * Sent as IsOnline; it stays "0" until an update method supplies another value.
     */
    private String onlineFlag = "0";

    public VideoPlayPresenter(int currDuration, int currPosition, int lessonId, VideoPlayContractView videoPlayContractView) {
        this.view = videoPlayContractView;
        this.currDuration = currDuration;
        this.currPosition = currPosition;
        this.lessonId = lessonId;
    }

    /**
     * Reports the held progress: after updatePlayProgress(120, "1", 600) the request carries
     * CurrPosition 120, CurrDuration 600 and IsOnline "1", with the constructor's lessonId.
     */
    @Override
    public void uploadPlayOnline(String address) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("CurrDuration", this.currDuration);
        requestParams.putInt("CurrPosition", this.currPosition);
        requestParams.putInt("LessonId", this.lessonId);
        requestParams.putString("IsOnline", this.onlineFlag);
        requestParams.putString("Address", address);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        // There is no AutoDispose step here, so this subscription is not tied to the view's
        // lifecycle, the view need not be a LifecycleOwner, and callbacks are delivered whenever
        // the request completes.
        RetrofitClient.getRetrofit().create(ApiService.class).playOnline("Common.Users.PlayOnline", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ResponseObserver(new ResultCallback<ZYUploadCurrDuration>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                VideoPlayPresenter.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYUploadCurrDuration result) {
                // Code "100" means the login has expired. Otherwise only an empty message counts
                // as success, even when the code is "0": code "0" with message "ok" goes to
                // showError, unlike the two rating calls.
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    VideoPlayPresenter.this.view.onLoginExpired(result.geterrMsg());
                } else if (result.geterrMsg() == null || TextUtils.isEmpty(result.geterrMsg())) {
                    VideoPlayPresenter.this.view.onUploadCurrDuration(result);
                } else {
                    VideoPlayPresenter.this.view.showError(result.geterrMsg());
                }
            }
        }));
    }

    /**
     * ImgCount is images.size(), and the loop reads partNames by the same index, so partNames
     * needs at least as many entries as images or get throws IndexOutOfBoundsException.
     */
    @Override
    public void submitTeacherEvaluation(List<String> partNames, List<Map<String, String>> images, int coursewareId, int classId, int learning, int difficulty, int easy, int detailed, String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("CoursewareId", coursewareId);
        requestParams.putInt("ClassId", classId);
        requestParams.putInt("AppId", 79);
        requestParams.putInt("Learning", learning);
        requestParams.putInt("Difficulty", difficulty);
        requestParams.putInt("Easy", easy);
        requestParams.putInt("Detailed", detailed);
        requestParams.putString("Content", content);
        requestParams.putInt("ImgCount", images.size());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        String request = requestParams.serialize(requestParams);
        // The method, v and req parts go into the multipart map first; the image parts follow in
        // list order.
        MultipartBuilder builder = MultipartBuilder.create().add("method", "Android.WangXiao.JiaoShiKeJianPingJia").add("v", "1").add("req", request);
        for (int i = 0; i < images.size(); i++) {
            // Each image map contributes only its "ImageData" value, under the part name at the
            // same index: two images give ImgCount 2 and parts named partNames.get(0) and
            // partNames.get(1).
            builder.add(partNames.get(i), images.get(i).get("ImageData"));
        }
        Map parts = builder.build();
        ((ObservableSubscribeProxy) RetrofitClient.getRetrofit().create(ApiService.class).teacherEvaluate(parts).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))).subscribe(new ResponseObserver(new ResultCallback<ZYShiZiEvaluateBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                VideoPlayPresenter.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYShiZiEvaluateBean result) {
                // Code "100" is checked first. After that the reply succeeds when the message is
                // empty or the code is "0": code "0" with "ok" succeeds, and code "2" with "bad"
                // goes to showError.
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    VideoPlayPresenter.this.view.onLoginExpired(result.getErrMsg());
                } else if (TextUtils.isEmpty(result.getErrMsg()) || "0".equals(result.getErrCode())) {
                    VideoPlayPresenter.this.view.onTeacherEvaluateResult(result);
                } else {
                    VideoPlayPresenter.this.view.showError(result.getErrMsg());
                }
            }
        }));
    }

    /**
     * Failures are ignored, and a null result or a reply without data gives no callback, so the
     * view hears nothing.
     */
    @Override
    public void loadPlayLines() {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).appRequest("Common.APP.XianLuQieHuan", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYVideoPlayLineBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYVideoPlayLineBean result) {
                if (result != null) {
                    if (result.getData() != null) {
                        VideoPlayPresenter.this.view.onPlayLinesLoaded(result);
                    }
                }
            }
        }));
    }

    /**
     * Built the same way as submitTeacherEvaluation but with Smooth, Handout and Volume ratings
     * and the KeJianPingJia method; partNames must again cover every image.
     */
    @Override
    public void submitCoursewareEvaluation(List<String> partNames, List<Map<String, String>> images, int coursewareId, int classId, int smooth, int handout, int volume, String content) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("CoursewareId", coursewareId);
        requestParams.putInt("ClassId", classId);
        requestParams.putInt("AppId", 79);
        requestParams.putInt("Smooth", smooth);
        requestParams.putInt("Handout", handout);
        requestParams.putInt("Volume", volume);
        requestParams.putString("Content", content);
        requestParams.putInt("ImgCount", images.size());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        String request = requestParams.serialize(requestParams);
        MultipartBuilder builder = MultipartBuilder.create().add("method", "Android.WangXiao.KeJianPingJia").add("v", "1").add("req", request);
        for (int i = 0; i < images.size(); i++) {
            builder.add(partNames.get(i), images.get(i).get("ImageData"));
        }
        Map parts = builder.build();
        ((ObservableSubscribeProxy) RetrofitClient.getRetrofit().create(ApiService.class).coursewareEvaluate(parts).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view)))).subscribe(new ResponseObserver(new ResultCallback<ZYVideoEvaluateBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                VideoPlayPresenter.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYVideoEvaluateBean result) {
                // Same outcome rules as the teacher rating reply.
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    VideoPlayPresenter.this.view.onLoginExpired(result.getErrMsg());
                } else if (TextUtils.isEmpty(result.getErrMsg()) || "0".equals(result.getErrCode())) {
                    VideoPlayPresenter.this.view.onVideoEvaluateResult(result);
                } else {
                    VideoPlayPresenter.this.view.showError(result.getErrMsg());
                }
            }
        }));
    }

    /**
     * Sends lessonId as a string here, where uploadPlayOnline sends an int, along with the device
     * brand, IP, play URL and log text; both callbacks are empty, so neither success nor failure
     * reaches the view.
     */
    @Override
    public void uploadPlayLog(String lessonId, String brand, String userIp, String playUrl, String messLog) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putString("LessonId", lessonId);
        requestParams.putString("Brand", brand);
        requestParams.putString("UserIP", userIp);
        requestParams.putString("PlayUrl", playUrl);
        requestParams.putString("MessLog", messLog);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        // The reply is parsed as ZYVideoPlayLineBean, but its content is never read.
        RetrofitClient.getRetrofit().create(ApiService.class).appRequest("Common.APP.ServerlogPlay", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYVideoPlayLineBean>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYVideoPlayLineBean result) {
            }
        }));
    }

    /**
     * Changes only the stored state; nothing is sent until uploadPlayOnline is called.
     */
    public void updatePlayProgress(int position, String online, int duration) {
        this.onlineFlag = online;
        this.currPosition = position;
        this.currDuration = duration;
    }

    /**
     * Also switches lessonId, so the next uploadPlayOnline reports progress against the new
     * lesson.
     */
    public void updatePlayProgressForLesson(int position, String online, int duration, int lessonId) {
        this.onlineFlag = online;
        this.currPosition = position;
        this.currDuration = duration;
        this.lessonId = lessonId;
    }
}
