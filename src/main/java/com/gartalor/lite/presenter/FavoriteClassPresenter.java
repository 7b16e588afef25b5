/*
 * Loads one page of the user's saved classes for an exam. loadFavoriteClasses signs the stored
 * credentials together with the exam id, page index, page size and a timestamp, and fetches them
 * through the shared Retrofit client. On the main thread the reply first ends the view's refresh
 * state, then goes to showErrorCode, showError or showCollections.
 */
package com.gartalor.lite.presenter;

import static com.uber.autodispose.AutoDispose.autoDisposable;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYClassShouCan;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.FavoriteClassContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程列表
 */
public class FavoriteClassPresenter implements FavoriteClassContract.Presenter {
    private FavoriteClassContract.View view;

    public FavoriteClassPresenter(FavoriteClassContract.View view) {
        this.view = view;
    }


    /**
     * Progress is tracked through the view's refresh state rather than showLoading. Both callbacks
     * call releaseRefresh first, so it runs whether the request fails or succeeds.
     */
    @Override
    public void loadFavoriteClasses(int examId, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("ExamId", examId);
        params.put("PageIndex", pageIndex);
        // Paging is left to the caller. For example, pageIndex 2 with pageSize 10 is sent exactly
        // as given, without checks.
        params.put("PageSize", pageSize);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);

        String req = params.sign(params);

        ApiService client = RetrofitClient.getInstance().create(ApiService.class);
        // The request runs on a fresh thread, the reply is observed on the main thread, and the
        // subscription is disposed with the view's lifecycle.
        client.fetchClassShouCan("Android.WangXiaoV2.GetKeChengShouCangList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYClassShouCan>(new ResultCallback<ZYClassShouCan>() {
                    @Override
                    public void onFailure(String msg) {
                        //加载任务失败

                        view.releaseRefresh();
                        // The failure message is passed on as it is, even when it is empty.
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(ZYClassShouCan zyc) {
                        view.releaseRefresh();

                        // Checked before errMsg, so errCode "100" with a message results only in
                        // showErrorCode.
                        if (!TextUtils.isEmpty(zyc.getErrCode()) && zyc.getErrCode().equals("100")) {
                            view.showErrorCode(zyc.getErrMsg());
                        }
                        else if (!TextUtils.isEmpty(zyc.getErrMsg())) {
                            view.showError(zyc.getErrMsg());
                        }
                        else {
                            // Unlike ClassListPresenter, there is no null check on the result
                            // data, so any reply without error reaches showCollections.
                            view.showCollections(zyc);
                        }
                    }
                }));
    }

}
