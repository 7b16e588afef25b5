/*
 * Loads the live class schedule for one exam and time and passes it to a ClassScheduleContract
 * view. loadClassSchedule signs the request fields, calls the schedule endpoint, and hands back
 * either the bean or the failure message. Loading is shown before the request and hidden first in
 * each callback. The subscription is bound to the view's lifecycle, so the view must also be a
 * LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ClassScheduleBean;
import com.gartalor.lite.contract.ClassScheduleContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class LiveClassSchedulePresenter implements ClassScheduleContract.Presenter {
    private ClassScheduleContract.ClassScheduleView view;

    public LiveClassSchedulePresenter(ClassScheduleContract.ClassScheduleView view) {
        this.view = view;
    }

    /**
     * @param examId 考试ID
     * @param time   课程的时间
     */
    @Override
    public void loadClassSchedule(String examId, String time) {
        view.showLoading();
        RequestParams headParams = new RequestParams();
        // The isNewLiveClass flag, exam id and time are signed together with the user fields. No
        // UserTableId or TimeStamp is put.
        headParams.put("isNewLiveClass","1");
        headParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        headParams.put("UserGroupId", AppSettings.getUserGroupId());
        headParams.putInt("AppId", 79);
        // examId and time are put as given, with no check for null or empty values.
        headParams.put("ExamId",examId);
        headParams.put("Time",time);

        String sign = headParams.sign(headParams);

        // The request runs on a new thread for each subscription (Schedulers.newThread) rather
        // than on the io pool. Results still return on the main thread.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchClassSchedule("Common.KeCheng.GetLiveClassSchedule","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ClassScheduleBean>() {
                    @Override
                    public void onSuccess(ClassScheduleBean classScheduleBean) {
                        view.hideLoading();
                        // Only a non-null bean with a non-null errMsg and errCode "100" becomes a
                        // message. Every other case, a null bean included, goes to
                        // onScheduleLoaded, so the view must accept null.
                        if (classScheduleBean != null && classScheduleBean.getErrMsg() != null && "100".equals(classScheduleBean.getErrCode())) {
                            view.showMessage(classScheduleBean.getErrMsg());
                        }else {
                            view.onScheduleLoaded(classScheduleBean);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        // Failures go to onRequestFailed, which is separate from the showMessage
                        // path used for code "100".
                        view.onRequestFailed(message);
                    }
                }));
    }
}
