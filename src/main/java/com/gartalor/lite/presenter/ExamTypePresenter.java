/*
 * Loads the exam-type list for the subject currently saved in the app settings. loadExamTypes
 * reads the user credentials and the selected subject id from AppSettings at call time, signs them
 * with a timestamp, and fetches through the shared Retrofit client. The reply comes back on the
 * main thread and goes to onError, showToast or onZhuanLianLoaded on the view.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhuanLian;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.TiKuListPresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamTypePresenter  implements TiKuListPresenter.Presenter{
    private TiKuListPresenter.ExamTypeApi callback;
    /**
     * Receives every result and also provides the lifecycle. The cast below throws if it is not a
     * LifecycleOwner.
     */
    private TiKuListPresenter.TiKuListView view;
    public ExamTypePresenter(TiKuListPresenter.TiKuListView view) {
        this.view = view;
    }

    @Override
    public void loadExamTypes() {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // Read on each call, so after the saved subject changes, calling again loads that
        // subject's types without a new presenter.
        params.put("SubjectId", AppSettings.getSelectGanxinquId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        client.fetchZhuanLian("Android.WangXiaoV2.GetExamTypeList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYZhuanLian>(new ResultCallback<ZYZhuanLian>() {
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败
                        view.hideLoading();
                        // Transport failures reach the user as a toast, the same channel used for
                        // server error messages.
                        view.showToast(msg);
                    }

                    @Override
                    public void onSuccess(ZYZhuanLian t) {
                        view.hideLoading();

                        // Code "100" is checked first, so it goes to onError even when
                        // errMsg is also set.
                        if (!TextUtils.isEmpty(t.getErrCode()) && t.getErrCode().equals("100")) {
                            view.onError(t.getErrMsg());
                        }
                        else if (t.getErrMsg() != null && !TextUtils.isEmpty(t.getErrMsg())) {
                            view.showToast(t.getErrMsg());
                        }
                        else {
                            // When there is no error but the result data is null, the view only
                            // has loading hidden.
                            if (t.getResultData() != null) {
                                view.onZhuanLianLoaded(t);
                            }
                        }
                    }
                }));
    }
}
