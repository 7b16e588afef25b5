/*
 * Fetches the parts of the home screen for an exam: recommended packages, tab news, a countdown,
 * the main home data and a banner ad. Each method signs the stored session fields with the exam id
 * and AppId 79. It then calls one ApiService endpoint with a server method name, a "1" value and a
 * timestamp, and delivers the result to its own view callback on the main thread. The timestamp is
 * not among the signed fields here; a fresh currentTimeMillis value is passed as a separate
 * argument. loadRecommendShop, loadCountDown and loadHomeData call showLoading, while loadHomeTab
 * and loadBannerAd do not.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.BannerAdBean;
import com.gartalor.lite.been.HomeTabBean;
import com.gartalor.lite.been.ZYCountDownBean;
import com.gartalor.lite.been.ZYHomeDataBean;
import com.gartalor.lite.contract.HomeContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class HomePresenter2 implements HomeContract.HomePresenterContract{
    /**
     * Receives every result and provides the lifecycle scope for AutoDispose, so it must be a
     * LifecycleOwner or the casts throw ClassCastException.
     */
    private HomeContract.HomeView view;

    public HomePresenter2(HomeContract.HomeView view) {
        this.view = view;
    }


    /**
     * PageIndex is sent as an int, but PageSize is always the string "10"; only the page index
     * changes between calls.
     */
    @Override
    public void loadRecommendShop(int pageIndex, int examId) {
      view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("PageIndex", pageIndex);
        requestParams.putString("PageSize", "10");
        requestParams.putInt("ExamId", examId);
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        // This shares getHomeData with loadHomeData. Only the method name string differs, and the
        // result goes to onPackageListLoaded rather than onHomeDataLoaded.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getHomeData("Common.KeCheng.GetShouYeTuiJianShop",1,System.currentTimeMillis(),sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYHomeDataBean>(){
                            @Override
                            public void onFailure(String message) {
                               view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYHomeDataBean zyHomeDataBean) {

                              // A null body skips onPackageListLoaded, but hideLoading still runs,
                              // so the indicator clears on every outcome.
                              if (zyHomeDataBean != null) {
                                 view.onPackageListLoaded(zyHomeDataBean);
                              }
                                view.hideLoading();
                            }
                        }
                ));
    }

    /**
     * No loading indicator is shown before this request.
     */
    @Override
    public void loadHomeTab(int examId) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("ExamId", examId);
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getHomeTab("Common.KeCheng.GetAllAppNews", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<HomeTabBean>() {
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                                // On failure the view still gets onTabDataLoaded, with a newly
                                // built HomeTabBean, so code waiting for tab data runs on this
                                // path too.
                                view.onTabDataLoaded(new HomeTabBean());

                            }

                            @Override
                            public void onSuccess(HomeTabBean homeTabBean) {
                                // A success whose body or ResultData is null produces no callback
                                // at all, unlike the failure path.
                                if (homeTabBean != null && homeTabBean.getResultData() != null) {
                                    view.onTabDataLoaded(homeTabBean);
                                }


                            }
                        }
                ));

    }

    @Override
    public void loadCountDown(int examId) {
      view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("ExamId",examId);
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getCountDown("Android.WangXiaoV2.GetShouYeCountDownData",1,System.currentTimeMillis(),sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYCountDownBean>(){
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYCountDownBean zyCountDownBean) {
                                // As in loadHomeData, a null body only skips the data callback;
                                // hideLoading runs after the check either way.
                                if (zyCountDownBean != null) {
                                    view.onCountDownLoaded(zyCountDownBean);
                                }
                                view.hideLoading();

                            }
                        }
                ));

    }

    @Override
    public void loadHomeData(int examId) {
        view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("ExamId", examId);
        // Both extra flags are sent as the string "1" and are signed along with the other fields.
        requestParams.putString("isNewLiveClass", "1");
        requestParams.putString("isResultTuiJian", "1");
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getHomeData("Common.KeCheng.GetShouYeData", 1, System.currentTimeMillis(), sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<ZYHomeDataBean>() {
                            @Override
                            public void onFailure(String message) {
                                view.showMessage(message);
                                view.hideLoading();
                            }

                            @Override
                            public void onSuccess(ZYHomeDataBean zyHomeDataBean) {
                              if (zyHomeDataBean != null) {
                                  view.onHomeDataLoaded(zyHomeDataBean);
                              }
                                view.hideLoading();

                            }
                        }
                ));
    }

    /**
     * The banner endpoint takes "1" and the timestamp as strings, where the other endpoints take
     * numbers; the parameters are signed the same way.
     */
    @Override
    public void loadBannerAd(int examId) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("ExamId", examId);
        requestParams.putInt("AppId", 79);
        String sign = requestParams.sign(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getBannerAd("Common.APP.GetYaoXian","1",System.currentTimeMillis()+"",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner)view)))
                .subscribe(new ResponseObserver<>(
                        new ResultCallback<BannerAdBean>() {
                            @Override
                            public void onFailure(String message) {
                                // Failure only shows a message, since this method started no
                                // loading state.
                                view.showMessage(message);
                            }

                            @Override
                            public void onSuccess(BannerAdBean bannerAdBean) {
                              if (bannerAdBean !=null) {
                                  // The banner result goes to onLoadMoreNend; a null body is
                                  // dropped without any view call.
                                  view.onLoadMoreNend(bannerAdBean);

                              }

                            }
                        }
                ));
    }

}
