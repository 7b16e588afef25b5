/*
 * Reports an error in one exam subject to the server. reportError signs only the paper id, the
 * subject id, a fixed app id and a timestamp, with no user credentials, and sends them through the
 * shared Retrofit client. The reply comes back on the main thread, where the view is told only
 * about failures.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuKaoShi;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.contract.ExamErrorContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ErrorReportPresenter  implements ExamErrorContract.Presenter{
    private ExamErrorContract.ExamErrorApi callback;
    private ExamErrorContract.View view;
    public ErrorReportPresenter(ExamErrorContract.View view) {
        this.view = view;
    }

    /**
     * view must be non-null and must implement LifecycleOwner, since it is used before the request
     * and cast to build the disposal scope.
     */
    @Override
    public void reportError(int paperId,int sbjId) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.put("PaperId", paperId);
        params.put("SbjId", sbjId);
        params.put("AppId", 79);
        // The timestamp is captured on each call, so repeated reports of the same paper and
        // subject produce different signed strings.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        client.fetchTiKuKaoShi("Android.WangXiao.UpLoadTExamSubjectError", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYTiKuKaoShi>(new ResultCallback<ZYTiKuKaoShi>() {
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败
                        view.hideLoading();
                        // The failure message is shown as it is, with no empty check.
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYTiKuKaoShi t) {
                        view.hideLoading();

                        // A reply with an empty errMsg counts as success and produces no view call
                        // beyond hiding loading. The error code is not inspected here.
                        if (!TextUtils.isEmpty(t.geterrMsg())) {
                            view.showError(t.geterrMsg());
                        }
                    }
                }));
    }
}
