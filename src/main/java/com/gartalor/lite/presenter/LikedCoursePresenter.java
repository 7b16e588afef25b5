/*
 * Loads the list of liked courses and shows it in the view. The request sends only a millisecond
 * timestamp and a fixed app id, with no user fields from AppSettings, serialized into req and
 * passed to ApiService. The response is delivered on the main thread and the subscription is tied
 * to the view's lifecycle, so the view must be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYGanXinQUCourse;
import com.gartalor.lite.contract.InformationContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LikedCoursePresenter implements InformationContract.LikedCourseContract {
    private InformationContract.LikedCourseView view;

    public LikedCoursePresenter(InformationContract.LikedCourseView view) {
        this.view = view;
    }

    /**
     * Each call sends a fresh request; nothing is kept between calls.
     */
    @Override
    public void loadLikedCourses() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String req = params.toJson(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getLikeClassList("Android.WangXiaoV2.GetLikeClassList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<ZYGanXinQUCourse>(new ResultCallback<ZYGanXinQUCourse>() {
                    // A failure hides loading and shows the message; showCourseList is not called.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showMessage(message);
                    }

                    // errCode "100" goes to showErrorMessage and any other non-empty errMsg to
                    // showMessage. Only a clean response with non-null result data reaches
                    // showCourseList; a clean response with null data gets no call after
                    // hideLoading.
                    @Override
                    public void onSuccess(ZYGanXinQUCourse bean) {
                        view.hideLoading();
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.showErrorMessage(bean.getErrMsg());
                        } else if (bean.getErrMsg() != null && !(TextUtils.isEmpty(bean.getErrMsg()))) {
                            view.showMessage(bean.getErrMsg());
                        } else if (bean.getResultData() != null) {
                            view.showCourseList(bean);
                        }
                    }
                }));
    }
}
