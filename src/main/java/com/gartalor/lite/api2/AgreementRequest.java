/*
 * Builds and sends the two agreement calls to the shared ApiService: fetching the agreement list
 * for a category, and asking the server to email chosen agreements to a recipient. Each method
 * fills a fresh RequestParams with the stored user fields, a millisecond TimeStamp and a fixed
 * AppId of 79, folds it into one req string with buildReq, and passes that with a method name and
 * version "1" to a Retrofit proxy. The stream is subscribed on the io scheduler and observed on
 * the Android main thread, so the ResultCallback is reached through ResponseObserver on the UI
 * thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.CourseAgreementInfo;
import com.gartalor.lite.been.CourseAgreementSendInfo;
import com.gartalor.lite.contract.AgreementContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class AgreementRequest implements AgreementContract.AgreementApi {
    /**
     * Returns at once; the list arrives later through resultCallback, and protocolCategory is
     * forwarded unchanged as ProtocolCategory.
     */
    @Override
    public void getAgreementList(String protocolCategory, final ResultCallback<CourseAgreementInfo> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("ProtocolCategory", protocolCategory);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCourseAgreement("Common.Users.GetUserXieYiList_New", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(resultCallback));
    }


    /**
     * Puts no UserTableId, only UserAuthKey and UserGroupId from AppSettings; selectAll goes out
     * as the integer IsAll and xieYiList as one string, both passed through unchanged.
     */
    @Override
    public void sendAgreementEmail(int selectAll, String xieYiList, String recipient, String protocolCategory,final ResultCallback<CourseAgreementSendInfo> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putInt("IsAll", selectAll);
        params.putString("XieYiList", xieYiList);
        params.putString("ProtocolCategory", protocolCategory);
        params.putString("Recipient", recipient);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .fetchCourseAgreementInfo("Common.Users.SendXieYiEmail_New", "1", params.buildReq(params))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResponseObserver<>(resultCallback));
    }
}
