/*
 * Loads class-choice data for a subject through three server methods that send the same signed
 * parameters and differ only in method name and in which view callback gets the result. Each
 * method builds a RequestParams from the stored session fields, the subject id, Modal 1, a
 * timestamp and AppId 79, then signs it. The request runs on the io scheduler, and results are
 * observed on the main thread. Each subscription is bound to the view's lifecycle through
 * AutoDispose, so the view must be a LifecycleOwner. Each successful response goes through the
 * same three-way check on ErrCode and ErrMsg before any data reaches the view.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseClass;
import com.gartalor.lite.contract.HomeContract2;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class CoursePresenter implements HomeContract2.ChooseClassPresenterContract{
   /**
    * The only state: every callback reports to this view, and it is also the lifecycle scope for
    * each request.
    */
   private HomeContract2.ChooseClassView view;

    public CoursePresenter(HomeContract2.ChooseClassView view) {
        this.view = view;
    }

    @Override
    public void loadChooseClassUpdate(int subjectId) {
        // This showLoading is paired with hideLoading at the start of both callbacks, so the
        // indicator is cleared whatever the answer.
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId",subjectId);
        requestParams.putInt("Modal",1);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        // sign must run after the last put, since the ApiService call receives only the method
        // name, "1" and this signature; a field added afterwards would not be part of what is
        // sent.
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getChooseClassUpdate("Android.WangXiaoV2.GetChooseClassUpdate","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYChooseClass>(){
                            @Override
                            public void onFailure(String message) {
                                view.hideLoading();
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(ZYChooseClass zyChooseClass) {
                               view.hideLoading();
                              // The branches are checked in order. ErrCode "100" goes to
                              // showToast with the message. Any other non-empty ErrMsg is shown
                              // as a plain message. Only when ErrMsg is empty does the data reach
                              // the view. For example, ErrCode "100" with ErrMsg "x" goes to
                              // showToast, and ErrCode "5" with ErrMsg "x" goes to showMessage.
                              if (zyChooseClass.getErrCode() != null &&zyChooseClass.getErrCode().equals("100")) {
                                view.showToast(zyChooseClass.getErrMsg());
                             }else if ((zyChooseClass.getErrMsg() != null ) && !TextUtils.isEmpty(zyChooseClass.getErrMsg())){
                                view.showMessage(zyChooseClass.getErrMsg());
                              }else {
                                  // With an empty ErrMsg but null ResultData nothing more happens,
                                  // so the view gets neither a list nor a message.
                                  if (zyChooseClass.getResultData() != null) {
                                    view.showClassList(zyChooseClass);
                                  }
                             }

                            }
                        }
                ));

    }

    /**
     * Unlike the other two loaders, this one neither shows nor hides a loading indicator, and its
     * data goes to showTopInfo rather than showClassList. The branch order is the same: ErrCode
     * "100" goes to showToast, a non-empty ErrMsg goes to showMessage, and otherwise ResultData is
     * passed on if present.
     */
    @Override
    public void loadChooseClassShiChang(int subjectId) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId",subjectId);
        requestParams.putInt("Modal",1);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getChooseClassShiChang("Android.WangXiaoV2.GetChooseClassShiChang","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYChooseClass>(){
                            @Override
                            public void onFailure(String message) {
                                // Failure only shows the message, since this method started no
                                // loading state.
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(ZYChooseClass zyChooseClass) {
                              if (zyChooseClass.getErrCode() != null && zyChooseClass.getErrCode().equals("100")) {
                                  view.showToast(zyChooseClass.getErrMsg());
                              }else if (zyChooseClass.getErrMsg() != null && !TextUtils.isEmpty(zyChooseClass.getErrMsg())) {
                                  view.showMessage(zyChooseClass.getErrMsg());
                              }else {
                                  if (zyChooseClass.getResultData() != null) {
                                      view.showTopInfo(zyChooseClass);
                                  }

                              }
                            }
                        }
                ));

    }

    /**
     * Loads the class list for subjectId. The result goes to showClassList, the same
     * callback as loadChooseClassUpdate.
     */
    @Override
    public void loadChooseClass(int subjectId) {
        // The signed fields are the same as in loadChooseClassUpdate; only the server method name
        // differs.
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("SubjectId",subjectId);
        requestParams.putInt("Modal",1);
        requestParams.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId",79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getChooseClass("Android.WangXiaoV2.GetChooseClass","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYChooseClass>(){
                            @Override
                            public void onFailure(String message) {
                                view.hideLoading();
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(ZYChooseClass zyChooseClass) {
                               view.hideLoading();
                              // For example, ErrCode null with an empty ErrMsg and non-null
                              // ResultData reaches showClassList. ErrCode "100" calls showToast
                              // even when ErrMsg is empty.
                              if (zyChooseClass.getErrCode() != null &&zyChooseClass.getErrCode().equals("100")) {
                                  view.showToast(zyChooseClass.getErrMsg());
                              }else if (zyChooseClass.getErrMsg() != null && !TextUtils.isEmpty(zyChooseClass.getErrMsg())) {
                                  view.showMessage(zyChooseClass.getErrMsg());

                              }else {
                                  if (zyChooseClass.getResultData() != null) {
                                      view.showClassList(zyChooseClass);
                                  }

                              }
                            }
                        }
                ));

    }
}
