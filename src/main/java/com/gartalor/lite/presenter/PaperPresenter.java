/*
 * Serves a RecordView with paper and record requests: deleting a paper, loading one paper, loading
 * error papers, loading exam records and loading an error list. Each method shows a loading
 * indicator and signs the user's AppSettings keys, AppId 79 and its own ids. It sends the
 * signature through ApiService on an IO thread, tied to the view's lifecycle by AutoDispose. Each
 * success handler follows the same ladder: errCode "100" goes to showMessage, any other non-empty
 * errMsg goes to a toast, and only then is a non-null result handed to the matching view method.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAllPaperRecord;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.been.ZYErrorPaper;
import com.gartalor.lite.been.ZYTExamPaper;
import com.gartalor.lite.been.ZYTExamPaperState;
import com.gartalor.lite.contract.RecordContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaperPresenter implements RecordContract.Presenter {

    /**
     * Set once in the constructor and used by every callback; each request also casts it to
     * LifecycleOwner, so the view must implement that interface or the cast throws
     * ClassCastException.
     */
    RecordContract.RecordView view;

    public PaperPresenter(RecordContract.RecordView view) {
        this.view = view;
    }

    @Override
    public void deleteExamPaper(String typeId, String paperId, String recordId) {
        // hideLoading is the first step of both callbacks, so this indicator is cleared on
        // failure, server error and success; if AutoDispose disposes on the view's lifecycle end,
        // neither callback runs.
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        params.put("PaperId", paperId);
        params.put("RId", recordId);
        // TypeId is the only value added beyond the PaperId and RId that loadExamPaper also sends.
        params.put("TypeId", typeId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaperState>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // The failure text is passed to showToast as it arrives, with no empty
                        // check.
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYTExamPaperState bean) {
                        view.hideLoading();
                        // errCode "100" with errMsg "x" calls showMessage("x"). errCode "200" with
                        // errMsg "x" calls showToast("x"). errCode "200" with an empty errMsg and
                        // a non-null result calls onPaperStateUpdated. The first matching branch
                        // wins, so a bean carrying both a message and a result never reaches the
                        // view's data method.
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.showMessage(bean.getErrMsg());
                        } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                            view.showToast(bean.getErrMsg());
                        } else if (bean.getResult() != null) {
                            view.onPaperStateUpdated(bean);
                        }
                    }
                }));

    }

    @Override
    public void loadExamPaper(String examRapid, String recordId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("AppId", 79);
        // examRapid is sent under the PaperId key.
        params.put("PaperId", examRapid);
        params.put("RId", recordId);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchTExamPaper("Android.WangXiao.GetTExamPaper", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYTExamPaper>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        // Every failure path in this class only hides the loader and toasts; no
                        // view data method is called.
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYTExamPaper bean) {
                        view.hideLoading();
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.showMessage(bean.getErrMsg());
                        } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                            view.showToast(bean.getErrMsg());
                        } else if (bean.getResult() != null) {
                            view.onPaperLoaded(bean);
                        }
                    }
                }));

    }

    @Override
    public void loadErrorPapers() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        // Unlike the two single-paper calls, this request adds UserTableId and TimeStamp and
        // passes "2" instead of "1" as the second request argument.
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchErrorPaper("Common.TiKu.GetErrorExamListNew", "2", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYErrorPaper>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYErrorPaper bean) {
                        view.hideLoading();
                        // ZYErrorPaper exposes geterrCode, geterrMsg and getResultData instead of
                        // getErrCode, getErrMsg and getResult, but the branches run in the same
                        // order as in loadExamPaper.
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.showMessage(bean.geterrMsg());
                        } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                            view.showToast(bean.geterrMsg());
                        } else if (bean.getResultData() != null) {
                            view.onErrorPaperLoaded(bean);
                        }
                    }
                }));
    }

    @Override
    public void loadExamRecords() {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String sign = params.sign(params);
        // Uses exactly the same parameters as loadErrorPapers; only the method name and the
        // response type, ZYAllPaperRecord, differ.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchAllPaperRecord("Android.WangXiao.GetExamRecordList", "2", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYAllPaperRecord>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYAllPaperRecord bean) {
                        view.hideLoading();
                        if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                            view.showMessage(bean.geterrMsg());
                        } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                            view.showToast(bean.geterrMsg());
                        } else if (bean.getResultData() != null) {
                            view.onPaperRecordLoaded(bean);
                        }
                    }
                }));
    }

    @Override
    public void loadErrorList(int subjectId) {
        view.showLoading();
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        // subjectId is an int here, unlike the String ids in the other methods, and IsError is
        // fixed at 1; both are put before sign so they are signed.
        params.put("SubjectId", subjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        params.put("IsError", 1);
        String sign = params.sign(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCommonClassInfo("Android.KaoYan.GetErrorList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYCommonClassBean>() {
                    @Override
                    public void onFailure(String error) {
                        view.hideLoading();
                        view.showToast(error);
                    }

                    @Override
                    public void onSuccess(ZYCommonClassBean bean) {
                        view.hideLoading();
                        // onCommonClassLoaded is reached only when errCode is not "100", errMsg is
                        // null or empty, and getResultData is non-null.
                        if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                            view.showMessage(bean.getErrMsg());
                        } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                            view.showToast(bean.getErrMsg());
                        } else if (bean.getResultData() != null) {
                            view.onCommonClassLoaded(bean);
                        }
                    }
                }));
    }
}
