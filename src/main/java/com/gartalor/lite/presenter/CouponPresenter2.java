/*
 * Loads coupon tab data and paged coupon lists and redeems voucher codes, then passes each server
 * result to one of two view types. Each request first points the Retrofit "base" domain at the
 * coupon URL. It then runs on a new background thread, delivers its result on the Android main
 * thread, and is disposed with the view's lifecycle. Each constructor fills in only one view
 * field. getData needs a presenter built from a LedCouponView, while exchangeVoucher and
 * loadCoupons need one built from a CouponListView.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.BaseJavaBean;
import com.gartalor.lite.been.LedCouponsBean;
import com.gartalor.lite.been.LedCouponsContentBean;
import com.gartalor.lite.contract.CouponContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CouponPresenter2 implements CouponContract.CouponPresenter{

    /**
     * Set only by the LedCouponView constructor and read only by getData.
     */
    private CouponContract.LedCouponView ledView;

    /**
     * Set only by the CouponListView constructor. exchangeVoucher and loadCoupons cast it to
     * LifecycleOwner and call it from their callbacks, so it must be a view that is also a
     * LifecycleOwner.
     */
    private CouponContract.CouponListView couponView;

    public CouponPresenter2(CouponContract.LedCouponView view){

        this.ledView = view;

    }

    public CouponPresenter2(CouponContract.CouponListView view){

        this.couponView = view;

    }

    @Override
    public void exchangeVoucher(String code , int position) {

        RequestParams params = new RequestParams();

        // The body carries the user group id under the key userId, together with the voucher code
        // to redeem.
        params.putString("userId", AppSettings.getUserGroupId());
        params.putString("voucherCode", code);

        // Maps the domain name "base" in RetrofitUrlManager to the coupon URL, so requests tagged
        // with that name are sent there. Every method in this class repeats this step just before
        // its own request.
        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getCouponUrl());

        // Where subscribeOn sits in the chain does not matter: the request runs on a fresh thread
        // from Schedulers.newThread, and observeOn moves the callbacks to the main thread, where
        // the view may be touched. AutoDispose ends the subscription when couponView's lifecycle
        // reaches its matching end event.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .receiveVoucher(params.toBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) couponView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<BaseJavaBean>() {

                    @Override
                    public void onFailure(String msg) {

                        couponView.hideLoading();
                        couponView.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(BaseJavaBean data) {

                        couponView.hideLoading();

                        try {
                            // position is never sent to the server; it is only handed back to the
                            // view together with the result.
                            couponView.onExchangeResult(data , position);
                        } catch (Exception e) {

                        }



                    }

                }));

    }

    @Override
    public void loadCoupons(int mCurrentCounter , int mCourseType) {

        RequestParams params = new RequestParams();

        params.putString("userId", AppSettings.getUserGroupId());
        // mCurrentCounter is sent as the page number with a fixed page size of 10.
        params.putInt("currentPage",mCurrentCounter);
        params.putInt("pageSize",10);
        // A course type of 0 sends examGroupId as an empty string. Any other value is sent as a
        // number, so a course type of 3 goes out as examGroupId 3.
        if(mCourseType == 0)
        {
            params.putString("examGroupId", "");
        }
        else {
            params.putInt("examGroupId",mCourseType);
        }

        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getCouponUrl());

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchExamGroupPickList(params.toBody(params))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) couponView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<LedCouponsContentBean>() {

                    @Override
                    public void onFailure(String msg) {

                        couponView.hideLoading();
                        couponView.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(LedCouponsContentBean data) {

                        couponView.hideLoading();

                        // A null anywhere in data.getData().getList() ends in the catch, so the
                        // list is not updated and a message is shown instead.
                        try {
                            couponView.showCoupons(data.getData().getList());
                        } catch (Exception e) {
                            couponView.showMessage("加载失败");
                        }



                    }

                }));

    }

    @Override
    public void getData() {

        // Only getData calls showLoading itself. The other two methods do not call showLoading,
        // but they still call hideLoading in both callbacks.
        ledView.showLoading();

        RetrofitUrlManager.getInstance().putDomain("base", AppSettings.getCouponUrl());

        // fetchExamGroupCoupons takes no request body, so nothing is read from AppSettings for
        // this call.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchExamGroupCoupons()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) ledView)))
                .subscribe(new ResponseObserver<>(new ResultCallback<LedCouponsBean>() {

                    @Override
                    public void onFailure(String msg) {

                        ledView.hideLoading();
                        ledView.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(LedCouponsBean data) {


                        ledView.hideLoading();

                        ledView.showCouponTabs(data.getData());

                    }

                }));

    }

}
