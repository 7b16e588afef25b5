/*
 * Builds signed requests for the choose-class and choose-exam-list endpoints and hands each reply
 * to a ResultCallback. Every method puts the same values into a fresh RequestParams: the three
 * user values from AppSettings, the subject id, the current time in milliseconds as a string and
 * AppId 79. It then signs them into one req string and calls an ApiService fetch method with an
 * endpoint name and "1". Each result is observed on the Android main thread, and no state is kept
 * between calls.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYChooseTiKu;
import com.gartalor.lite.been.ZYCommonClassBean;
import com.gartalor.lite.contract.ModePresenter;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChooseClassApi2 implements ModePresenter.Model {


    /**
     * Differs from getChooseClass in three ways: it sends no IsError, it calls the update
     * endpoint, and it parses the reply into ZYChooseTiKu instead of ZYCommonClassBean.
     */
    @Override
    public void getChooseClassUpdate(int subject_id, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subject_id);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // req is computed from the params as they stand at this point, so a key put after this
        // call would not reach the request.
        String req = params.sign(params);
        // A Retrofit service proxy is created for each call. subscribeOn chooses the thread that
        // starts the request wherever it sits in the chain, while observeOn moves delivery to the
        // main thread.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchChooseTiKuList("Android.KaoYan.GetChooseClassUpDate", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    @Override
    public void getChooseClass(int subject_id, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subject_id);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        // IsError is fixed at 0, and it is the only key this call adds beyond the shared set.
        params.put("IsError", 0);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchCommonClassInfo("Android.KaoYan.GetChooseClass", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Sends the same parameters as getChooseClassUpdate; only the endpoint name and the io
     * scheduler differ.
     */
    @Override
    public void getChooseExamList(int subject_id, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subject_id);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        // getChooseClass and getChooseClassUpdate subscribe with Schedulers.newThread(), while the two exam list
        // calls use Schedulers.io(); keep each one's choice when copying a call.
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchChooseTiKuList("Common.TiKu.GetChooseExamListNew", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

    /**
     * Update counterpart of getChooseExamList, with identical params and scheduler; only the
     * endpoint name changes.
     */
    @Override
    public void getChooseExamListUpdate(int subject_id, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppSettings.getUserAuthKey());
        params.put("UserTableId", AppSettings.getUserTableId());
        params.put("UserGroupId", AppSettings.getUserGroupId());
        params.put("SubjectId", subject_id);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 79);
        String req = params.sign(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchChooseTiKuList("Common.TiKu.GetChooseExamListNewUpdate", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver(callback));
    }

}
