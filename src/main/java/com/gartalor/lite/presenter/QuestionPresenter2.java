/*
 * Submits a question with attached images as a multipart upload. submitQuestion signs several
 * values into one request string: the text fields, the image count, device brand, OS release and
 * model, the app version and a timestamp. It then adds the method name, version and that string as
 * form parts, plus one part per image. The upload runs on the io scheduler, is observed on the
 * main thread and is disposed with the view's lifecycle. The callback must therefore also be a
 * LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.os.Build;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYQuestionAnsterBeen;
import com.gartalor.lite.contract.QuestionContract;
import com.gartalor.lite.contract.QuestionSubmitHelper;
import com.gartalor.lite.net.MultipartBuilder;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class QuestionPresenter2 implements QuestionContract.Presenter
{
    private QuestionSubmitHelper.QuestionSubmitCallback view;
    private QuestionContract.QuestionAskContract helper;

    public QuestionPresenter2(QuestionSubmitHelper.QuestionSubmitCallback view)
    {
        this.view = view;
    }

    @Override
    public void submitQuestion(List<Map<String, String>> list, String askContent, String lessonId, String classId, String zhiBoOrLuBo, String lessonName, String appThisBanBen)
    {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("Content", askContent);
        params.putString("LessonId", lessonId);
        params.putString("ClassId", classId);
        params.putString("ZhiBoOrLuBo", zhiBoOrLuBo);
        params.putString("LessonName", lessonName);
        params.putInt("ImgCount", list.size());
        params.putString("PinPai", Build.BRAND);
        params.putString("BanBen", Build.VERSION.RELEASE);
        params.putString("AppThisBanBen", appThisBanBen);
        params.putString("PhoneXingHao", Build.MODEL);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.buildRequest(params);
        MultipartBuilder builder = MultipartBuilder.newBuilder()
                .add("method", "AppQuestionOnline.QuestionOnlineAPI.AddZhiJieTiWen")
                .add("v", "1")
                .add("req", sign);
        // Parts are numbered from 1 to match ImgCount; a list of three maps yields ImageList_1,
        // ImageList_2 and ImageList_3 with ImgCount 3, each holding that map's ImageData value.
        for(int i = 0; i < list.size(); i++)
        {
            String base64 = list.get(i).get("ImageData");
            builder.add("ImageList_" + (i+1), base64);
        }

        Map<String, RequestBody> requestBody = builder.build();
        RetrofitClient.getRetrofit().create(ApiService.class)
                .uploadQuestionAnswer(requestBody)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYQuestionAnsterBeen>()
                {
                    @Override
                    public void onFailure(String error)
                    {
                        // Failures from ResponseObserver go to showToast, while a server-reported
                        // code "100" uses showMessage below.
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYQuestionAnsterBeen bean)
                    {
                        // errCode "100" shows the server message and stops. A null bean fails the
                        // first test and is passed on unchanged to onQuestionSubmitted.
                        if(bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100"))
                        {
                            view.showMessage(bean.getErrMsg());
                            return;
                        }

                        view.onQuestionSubmitted(bean);
                    }
                }));
    }
}
