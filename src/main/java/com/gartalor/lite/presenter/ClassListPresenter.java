/*
 * Fetches the class list for one subject and a requested class type. The subject id is fixed at
 * construction. loadClasses adds the user's stored credentials, a constant Modal of 1, the class
 * type and a timestamp, signs them, and calls the shared Retrofit client. The reply is delivered
 * on the main thread and routed to showErrorCode, showError or showClasses.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClass;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ClassListContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程列表
 */
public class ClassListPresenter implements ClassListContract.Presenter {
    private ClassListContract.View view;
    /**
     * Sent as SubjectId on every loadClasses call. There is no setter, so another subject needs a
     * new presenter.
     */
    private int subjectId;

    public ClassListPresenter(int  subjectId,ClassListContract.View view) {
        this.view = view;
        this.subjectId = subjectId;
    }


    /**
     * showLoading is called with no guard, so view must be non-null and must implement
     * LifecycleOwner for the disposal cast.
     */
    @Override
    public void loadClasses(int classType) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subjectId);
        params.put("Modal", 1);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("ClassType", classType);
        params.put("AppId", 79);

        // The signed result is the only request payload. The method name and version are passed
        // beside it.
        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        client.fetchClass("Android.WangXiaoV2.GetClassList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYClass>(new ResultCallback<ZYClass>() {
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败

                        view.hideLoading();
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYClass zyc) {
                        view.hideLoading();

                        // Order matters here: errCode "100" goes to showErrorCode even when errMsg
                        // is also set, and the data check runs only when neither applies.
                        if (!TextUtils.isEmpty(zyc.geterrCode()) && zyc.geterrCode().equals("100")) {
                            view.showErrorCode(zyc.geterrMsg());
                        }
                        else if (zyc.geterrMsg() != null && !TextUtils.isEmpty(zyc.geterrMsg())) {
                            view.showError(zyc.geterrMsg());
                        }
                        else {
                            // A reply with no error and null result data hides loading but calls
                            // nothing else on the view.
                            if (zyc.getResultData() != null) {
                                view.showClasses(zyc);
                            }
                        }
                    }
                }));
    }
}
