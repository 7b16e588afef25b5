/*
 * Lesson playback and evaluation calls. The three playback calls sign the stored credentials plus
 * call-specific fields into one req string and send it with a method name and version through the
 * shared Retrofit client; two of them reuse the same fetchVideoPlayLine service method with
 * different method names. The two evaluation calls sign their fields first, then pack method,
 * version, req and one part per image into a multipart map for upload. Every request here runs on
 * the io scheduler, and results reach the callback on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShiZiEvaluateBean;
import com.gartalor.lite.been.ZYUploadCurrDuration;
import com.gartalor.lite.been.ZYVideoEvaluateBean;
import com.gartalor.lite.been.ZYVideoPlayLineBean;
import com.gartalor.lite.contract.ClassDetailView;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 内容：
 * 1、获取播放线路
 * 2、提交视频评价
 * 3、提交实子评价
 * 4、获取播放线路(切换)
 * 5、视频进度上传
 */
public class LessonApiImpl implements ClassDetailView.LessonApi {

    /**
     * Sends the lesson id, brand, client IP, play URL and log text along with the stored user ids;
     * all are put before signing, so they are covered by the req string.
     */
    @Override
    public void fetchVideoPlayLine(String lessonId, String brand, String userIp, String playUrl, String messLog, final ResultCallback<ZYVideoPlayLineBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("LessonId", lessonId);
        params.put("Brand", brand);
        params.put("UserIP", userIp);

        params.put("PlayUrl", playUrl);
        params.put("MessLog", messLog);

        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchVideoPlayLine("Common.APP.ServerlogPlay", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYVideoPlayLineBean>(result));
    }

    /**
     * The progress values are put as ints, while isOnlinePlay is sent as the string the caller
     * gives, under the key IsOnline.
     */
    @Override
    public void fetchCurrDuration(String isOnlinePlay, int currDuration, int currPosition, int lessonId, String address, final ResultCallback<ZYUploadCurrDuration> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());

        params.put("CurrDuration", currDuration);
        params.put("CurrPosition", currPosition);
        params.put("LessonId", lessonId);
        params.put("IsOnline", isOnlinePlay);
        params.put("Address", address);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCurrDuration("Common.Users.PlayOnline", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYUploadCurrDuration>(result));
    }

    @Override
    public void fetchPlayLineSwitch(final ResultCallback<ZYVideoPlayLineBean> result) {
        //  2、参数设置
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());

        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchVideoPlayLine("Common.APP.XianLuQieHuan", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYVideoPlayLineBean>(result));
    }

    /**
     * params holds one map per image and imagekey the part name for each, matched by index;
     * imagekey must have at least params.size() entries, or get(i) throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void submitVideoEvaluate(List<String> imagekey,List<Map<String, String>> params, int cKeJianId, int cLessonId, int smoothness, int handout, int definition, String txtContent, final ResultCallback<ZYVideoEvaluateBean> result) {
        // 1、参数设置
        RequestParams p = new RequestParams();
        p.put("CoursewareId", cKeJianId);
        p.put("ClassId", cLessonId);
        p.put("AppId", 79);
        p.put("Smooth", smoothness);
        p.put("Handout", handout);
        p.put("Volume", definition);
        p.put("Content", txtContent);
        // ImgCount is signed together with the ratings, so the number of image parts is part of
        // the req string; with an empty list it is 0, and only method, v and req are sent.
        p.put("ImgCount", params.size());
        p.put("UserGroupId", AppSettings.getUserGroupId());
        p.put("UserAuthKey", AppSettings.getUserAuthKey());
        // The signature is computed before the multipart map exists, so it covers only the fields
        // in p, not the image data.
        String req = p.sign(p);
        // 2、图片参数设置
        MultipartBuilder multipartBuild = MultipartBuilder
                .create()
                .add("method", "Android.WangXiao.KeJianPingJia")
                .add("v", "1")
                .add("req", req);
        // For two images with keys a and b, the loop adds part a with the first map's ImageData
        // and part b with the second's, in list order.
        for (int i = 0; i < params.size(); i++) {
            multipartBuild.add(imagekey.get(i), params.get(i).get("ImageData"));
        }
        Map<String, RequestBody> maps = multipartBuild.build();
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadVideoEvaluate(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYVideoEvaluateBean>(result));
    }

    /**
     * Same flow as submitVideoEvaluate, with four different rating fields and its own method name
     * and upload call; the same index pairing between imagekey and params applies.
     */
    @Override
    public void submitShiZiEvaluate(List<String> imagekey,List<Map<String, String>> params, int cKeJianId, int cLessonId, int Learning, int Difficulty, int Easy, int Detailed, String Content, final ResultCallback<ZYShiZiEvaluateBean> result) {
        // 1、参数设置
        RequestParams p = new RequestParams();
        p.put("CoursewareId", cKeJianId);
        p.put("ClassId", cLessonId);
        p.put("AppId", 79);

        p.put("Learning", Learning);
        p.put("Difficulty", Difficulty);
        p.put("Easy", Easy);
        p.put("Detailed", Detailed);
        p.put("Content", Content);

        p.put("ImgCount", params.size());
        p.put("UserGroupId", AppSettings.getUserGroupId());
        p.put("UserAuthKey", AppSettings.getUserAuthKey());
        String req = p.sign(p);
        // 2、图片参数设置
        MultipartBuilder multipartBuild = MultipartBuilder
                .create()
                .add("method", "Android.WangXiao.JiaoShiKeJianPingJia")
                .add("v", "1")
                .add("req", req);
        for (int i = 0; i < params.size(); i++) {
            multipartBuild.add(imagekey.get(i), params.get(i).get("ImageData"));
        }
        Map<String, RequestBody> maps = multipartBuild.build();
        // 3、网络请求
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .uploadShiZiEvaluate(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ZYShiZiEvaluateBean>(result));
    }
}
