/*
 * Sends a user's feedback text to the server and reports the reply to the view. submitAdvice signs
 * the user identity, the text and the app ids. It sends them on an I/O thread with the timestamp
 * as a separate argument, then handles the reply on the main thread and clears the loading state
 * on every path.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYUserAdviceBean;
import com.gartalor.lite.contract.FeedbackContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdvicePresenter implements FeedbackContract.FeedbackActions{
    /**
     * Also used as the LifecycleOwner for AutoDispose, so it must implement LifecycleOwner.
     */
    private FeedbackContract.FeedbackView view;
    private FeedbackContract.UserAdviceContract extraView;

    public AdvicePresenter(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Override
    public void submitAdvice(String content) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();

        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        // The feedback text goes in as given; an empty string is still sent.
        requestParams.put("ContentYiJian", content);
        // SourceId and AppId carry the same value.
        requestParams.putInt("SourceId", 79);
        requestParams.putInt("AppId", 79);
        // No TimeStamp is added before signing. The current time goes to fetchUserAdvice as its
        // own long argument instead.
        String sign = requestParams.sign(requestParams);

        RetrofitClient.getInstance().create(ApiService.class).fetchUserAdvice("Android.WangXiaoV2.UserAdvice", 1, System.currentTimeMillis(), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYUserAdviceBean>(new ResultCallback<ZYUserAdviceBean>() {
                    @Override
                    public void onSuccess(ZYUserAdviceBean result) {
                        // A null result skips every view callback except hideLoading.
                        if(null != result){
                            String errCode = result.getErrCode();
                            String message = result.getErrMsg();
                            // Code "100" shows the message through showErrorMessage and does not
                            // call onFeedbackResult.
                            if("100".equals(errCode)){
                                view.showErrorMessage(message);
                            }else{
                                // For any other code, a non-empty message is shown as an error,
                                // yet onFeedbackResult is still called, so the view receives the
                                // result in both cases.
                                if(!TextUtils.isEmpty(message)){
                                    view.showToast(message);
                                }
                                view.onFeedbackResult(result);

                            }
                        }
                        // Runs after every branch, including the null case, so loading is cleared
                        // once per successful response.
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure only the message is shown; onFeedbackResult is not called.
                        view.showToast(msg);
                        view.hideLoading();
                    }
                }));
    }
}
