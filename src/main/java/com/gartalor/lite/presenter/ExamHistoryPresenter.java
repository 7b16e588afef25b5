/*
 * Fetches the user's exam record list for one paper and shows it in the view. The paper id is
 * fixed in the constructor, so each loadExamHistory call re-requests the same paper with a fresh
 * timestamp. The reply is checked for code "100" (error dialog), then for a non-empty message
 * (error), and is delivered only if its list is non-null. The view must also be a LifecycleOwner,
 * since the request is bound to its lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYKaoShiHistory;
import com.gartalor.lite.contract.ExamHistoryContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ExamHistoryPresenter implements ExamHistoryContract.ExamHistoryPresenterContract {
    ExamHistoryContract.ExamHistoryView view;
    ExamHistoryContract.ExamHistoryApi model;
    private int paperId;

    public ExamHistoryPresenter(int paperId, ExamHistoryContract.ExamHistoryView view) {
        this.view = view;
        this.paperId = paperId;
    }

    @Override
    public void loadExamHistory() {
        // Both callbacks hide loading first, before any message or result is shown.
        view.showLoading();
        // This local model shadows the field of the same name and holds only the request
        // parameters.
        RequestParams model = new RequestParams();
        model.put("UserAuthKey", AppSettings.getUserAuthKey());
        model.put("UserTableId", AppSettings.getUserTableId());
        model.put("UserGroupId", AppSettings.getUserGroupId());
        model.put("PaperId", paperId);
        model.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        model.put("AppId", 79);
        String sign = model.sign(model);
        // The request subscribes on the io scheduler, and results are observed on the main thread.
        RetrofitClient.getRetrofit().create(ApiService.class).fetchKaoShiHistory("Android.Product.GetUserExamRecordList", "1", sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYKaoShiHistory>() {
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }

                    @Override
                    public void onSuccess(ZYKaoShiHistory zyKaoShiHistory) {
                        view.hideLoading();
                        if (zyKaoShiHistory.geterrCode() != null && zyKaoShiHistory.geterrCode().equals("100")) {
                            view.showErrorDialog(zyKaoShiHistory.geterrMsg());
                        } else {
                            if (zyKaoShiHistory.geterrMsg() != null && !TextUtils.isEmpty(zyKaoShiHistory.geterrMsg())) {

                                view.showError(zyKaoShiHistory.geterrMsg());
                            } else {
                                // A reply with neither code "100" nor a message but a null list
                                // leaves the view with loading hidden and nothing shown.
                                if (zyKaoShiHistory.getList() != null) {
                                    view.showExamHistory(zyKaoShiHistory);
                                }
                            }
                        }
                    }
                }
                ));

    }
}
