/*
 * Uploads a batch of download records, given as a JSON array, in one signed request. The
 * parameters come from the stored user key and group id plus the array, the app id and a
 * timestamp. They are turned into a sign string, which is the only payload passed to the API call
 * besides a server method name and a fixed "1". The request runs on a new thread and is tied to
 * the view's lifecycle, so the view must also be a LifecycleOwner.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYBaseHttpObjectBean;
import com.gartalor.lite.contract.CourseProgressManager;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import org.json.JSONArray;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DownloadRecordPresenter  implements CourseProgressManager.DownloadRecordContract{


    private CourseProgressManager.CourseCompleteCallback view;

    public DownloadRecordPresenter(CourseProgressManager.CourseCompleteCallback view){
        this.view = view;
    }

    @Override
    public void saveDownloadRecords(JSONArray jsonArray) {

        RequestParams params = new RequestParams();

        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putJsonArray("CLList", jsonArray);
        params.putInt("AppId",79);
        // Every parameter, the timestamp included, must be put in before the sign is built. Only
        // the sign string is passed to the call, so anything added to params afterwards would not
        // be sent.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String sign = params.toParamString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchRawHttpObject("Common.APP.InsertDwlRecord", "1" , sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<>(new ResultCallback<ZYBaseHttpObjectBean>() {

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean data) {



                    }

                }));


    }
}
