/*
 * TiKuExamPresenter pages through exam papers of one type, which is fixed when the presenter is
 * built. Each loadExamPaperList call signs the page index with the stored user and subject ids and
 * calls Android.WangXiao.GetShouYeExamPaperList. It then delivers either the list or an error to
 * the TiKuExamView on the main thread, bound by AutoDispose to the view's lifecycle.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYTiKuExam;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.TiKuExamContract.ExamListApi;
import com.gartalor.lite.contract.TiKuExamContract.TiKuExamRequests;
import com.gartalor.lite.contract.TiKuExamContract.TiKuExamView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class TiKuExamPresenter implements TiKuExamRequests {
    private ExamListApi model;
    private TiKuExamView view;
    /**
     * Sent as Type on every request and set only in the constructor, so listing another type needs
     * a new presenter.
     */
    private int examType;

    public TiKuExamPresenter(int examType, TiKuExamView view) {
        this.view = view;
        this.examType = examType;
    }

    /**
     * No showLoading runs before this request, yet both callbacks call hideLoading, so the view
     * must accept hideLoading without an earlier show; position is sent unchanged as PageIndex.
     */
    @Override
    public void loadExamPaperList(int position, boolean isPullup) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey",  AppSettings.getUserAuthKey());
        params.put("UserTableId",  AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("PageIndex", position);
        // The page size is always 10, so page n from the caller asks for that page of ten items.
        params.put("PageSize", "10");
        // Read from AppSettings on each call, so a subject change applies from the next page
        // request onward.
        params.put("SubjectId", AppSettings.getSubjectId());
        params.put("Type", examType);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getInstance().create(ApiService.class).
                fetchTiKuExam("Android.WangXiao.GetShouYeExamPaperList", "1", sign).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view))).
                subscribe(new ResponseObserver<>(new ResultCallback<ZYTiKuExam>() {
                    // Checks code "100" first, then a non-empty message, then a non-null paper
                    // list; a reply that matches none of these only hides loading.
                    @Override
                    public void onSuccess(ZYTiKuExam bean) {
                        view.hideLoading();
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.onErrCode(bean.geterrMsg());
                        } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                            view.showError(bean.geterrMsg());
                        } else if (bean.getPaperList() != null) {
                            view.onExamPaperListLoaded(bean);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                }));
    }
}
