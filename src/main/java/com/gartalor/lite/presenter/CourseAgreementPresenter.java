/*
 * Requests course agreement lists and asks the server to send chosen agreements, then reports each
 * outcome to a CourseAgreementView. Every call follows the same path. It shows loading, fills a
 * RequestParams with the stored user credentials, a millisecond timestamp and the call's own
 * fields, signs it with encode, and calls ApiService by method name. The reply comes back on the
 * main thread, and AutoDispose ties it to the view's lifecycle, so the view must also be a
 * LifecycleOwner or the cast fails. Replies with code "100" go to handleLoginExpired, and
 * transport failures go to showError.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.CourseAgreementContract.CourseAgreementPresenterContract;
import com.gartalor.lite.contract.AgreementContract2.CourseAgreementView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class CourseAgreementPresenter implements CourseAgreementPresenterContract{

    /**
     * This is the presenter's only state. It is set once in the constructor and read by every
     * callback, which may run long after the request began.
     */
    private CourseAgreementView view;

    /**
     * Asks the server to send agreements. agreemented goes out unchanged as IsAll, orderList as
     * XieYiList, xieyiType as ProtocolCategory and sendType as Recipient. None of them is checked
     * here, so empty or null values reach the request as given.
     */
    @Override
    public void sendAgreement(int agreemented,String orderList,String sendType,String xieyiType) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putInt("IsAll",agreemented);
        params.putString("XieYiList",orderList);
        params.putString("ProtocolCategory",xieyiType);
        params.putString("Recipient",sendType);

        // The sign string is the only value taken from params into the call. A field put after
        // this line would therefore never reach the server.
        String sign = params.encode(params);

        // observeOn(mainThread) lets the callbacks touch the view, and subscribeOn(io) keeps the
        // network work off the main thread. AutoDispose disposes the subscription when the view's
        // lifecycle ends, so no callback arrives after that.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCourseAgreementInfo("Common.Users.SendXieYiEmail_New","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<CourseAgreementSendInfo>(new ResultCallback<CourseAgreementSendInfo>() {
                    @Override
                    public void onSuccess(CourseAgreementSendInfo info) {
                        view.hideLoading();
                        // A null reply, or one with any code other than "100", goes to
                        // onSendAgreement unchanged. The view can therefore receive null.
                        if(info!=null && info.getErrCode()!=null && info.getErrCode().equals("100")){
                            view.handleLoginExpired(info.getErrMsg());
                        }else{
                            view.onSendAgreement(info);
                        }
                    }

                    // Loading is hidden before the error is shown, so the indicator never outlives
                    // a failed request.
                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));


    }

    /**
     * There is no detach here. The view stays referenced for the presenter's lifetime, and only
     * the lifecycle-bound disposal stops late callbacks.
     */
    public CourseAgreementPresenter(CourseAgreementView view) {
        this.view = view;
    }

    /**
     * Loads the agreements for one protocol category. Unlike sendAgreement, this request also
     * carries UserTableId.
     */
    @Override
    public void fetchAgreementList(String xieygouleibie) {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putString("ProtocolCategory",xieygouleibie);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCourseAgreement("Common.Users.GetUserXieYiList_New","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<CourseAgreementInfo>(new ResultCallback<CourseAgreementInfo>() {
                    @Override
                    public void onSuccess(CourseAgreementInfo info) {
                        view.hideLoading();
                        if(info != null && info.getErrCode()!=null && info.getErrCode().equals("100")){
                            view.handleLoginExpired(info.getErrMsg());
                        }else{
                            // A non-empty errMsg counts as an error even when errCode is not
                            // "100". A null info fails this test and falls through, so
                            // showAgreementList can receive null.
                            if (info != null && info.getErrMsg()!=null && !TextUtils.isEmpty(info.getErrMsg())) {
                                view.showError(info.getErrMsg());
                            }else{
                                view.showAgreementList(info);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));
    }

    /**
     * Uses the same request shape and reply sorting as fetchAgreementList, but calls a different
     * server method and sends no category and no UserTableId. Its result also goes to
     * showAgreementList, so the view cannot tell the two lists apart by callback.
     */
    @Override
    public void fetchSignList() {
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCourseAgreement("Order.OrderInfo.GetSignList","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<CourseAgreementInfo>(new ResultCallback<CourseAgreementInfo>() {
                    @Override
                    public void onSuccess(CourseAgreementInfo info) {
                        view.hideLoading();
                        if(info != null && info.getErrCode()!=null && info.getErrCode().equals("100")){
                            view.handleLoginExpired(info.getErrMsg());
                        }else{
                            if (info != null && info.getErrMsg()!=null && !TextUtils.isEmpty(info.getErrMsg())) {
                                view.showError(info.getErrMsg());
                            }else{
                                view.showAgreementList(info);
                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));
    }

}
