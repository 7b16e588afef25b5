/*
 * Loads the Xianlu play-domain data for an exam and hands it to a XianluView. loadPlayRoute signs
 * the stored credentials, the exam id and a timestamp, and runs the call on a new thread. The
 * reply is delivered on the main thread under AutoDispose, which is tied to the view's lifecycle.
 * Success and failure both end in onPlayDomainLoaded, with null standing for any missing or failed
 * result.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.been.ZYCoursePlayDomainBeen;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.XianluContract.XianluPresenterContract;
import com.gartalor.lite.contract.LessonPlayView.XianluView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class XianluPresenter implements XianluPresenterContract {

        /**
         * The field is package-private and not final, and each callback checks it for null before
         * use.
         */
        XianluView view ;

        public XianluPresenter(XianluView view) {
                this.view = view;
        }

        /**
         * No loading indicator is shown or hidden here. examId goes out as a string, unlike the
         * int ids the other presenters send.
         */
        @Override
        public void loadPlayRoute(String examId) {

                RequestParams params = new RequestParams();
                params.putString("UserAuthKey", AppSettings.getUserAuthKey());
                params.putString("UserGroupId",AppSettings.getUserGroupId());
                params.putString("ExamId",examId);
                params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
                params.putInt("AppId", 79);
                String sign = params.encode(params);

                RetrofitClient.getRetrofit()
                        .create(ApiService.class)
                        .fetchCoursePlayDomain("Common.APP.GetXianlu","1",sign)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                        .subscribe(new ResponseObserver<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>>(
                                new ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>>() {
                                        @Override
                                        public void onSuccess(ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen> domainBeen) {
                                                if(view != null){
                                                        // A null wrapper and a wrapper with no resultData
                                                        // both map to null, so the view sees the same value
                                                        // as it does on failure.
                                                        if(domainBeen != null && domainBeen.getResultData() != null){
                                                                view.onPlayDomainLoaded(domainBeen.getResultData());
                                                        }else{
                                                                view.onPlayDomainLoaded(null);
                                                        }
                                                }

                                        }

                                        @Override
                                        public void onFailure(String message) {
                                                // A failure also arrives as null, so the view must
                                                // treat null as "no route available" rather than
                                                // wait for an error callback.
                                                if(view != null){
                                                        view.onPlayDomainLoaded(null);
                                                }

                                        }
                                }));

        }

}
