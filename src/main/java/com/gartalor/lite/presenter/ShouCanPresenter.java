/*
 * Adds and removes question favorites for a ShouCanView. Both calls show loading and sign the
 * stored credentials, a timestamp and their own ids. They then call ApiService on the io scheduler
 * and take the reply on the main thread under AutoDispose, which is tied to the view's lifecycle.
 * Add replies pass through handleFavoriteResult. Remove replies are judged inline by their result
 * string as well as their error fields. Each path checks for code "100" first and routes it to
 * handleLoginExpired.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYShouCan;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.ShouCanContract.QuestionFavoriteApi;
import com.gartalor.lite.contract.ShouCanContract.ShouCanPresenterContract;
import com.gartalor.lite.contract.ShouCanContract.ShouCanView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

public class ShouCanPresenter implements ShouCanPresenterContract {
    private QuestionFavoriteApi model;

    private ShouCanView view;

    public ShouCanPresenter(ShouCanView view){
        this.view = view;
    }


    /**
     * questionId is sent twice, as both ClassId and PaperId. typeId goes out as FenLei and
     * relationId as RelationId.
     */
    @Override
    public void addFavorite(int relationId,int questionId,int typeId){
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("RelationId",relationId);
        params.putInt("FenLei",typeId);
        params.putInt("ClassId",questionId);
        params.putInt("PaperId",questionId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchShouCan("Android.WangXiao.ShiTiShouCang","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYShouCan>(new ResultCallback<ZYShouCan>() {
                    @Override
                    public void onSuccess(ZYShouCan data) {
                        view.hideLoading();
                        // A null reply ends here after hideLoading, with no error or result shown.
                        if (data == null) {
                            return;
                        }

                        handleFavoriteResult(data);

                    }

                    @Override
                    public void onFailure(String message) {
                        view.hideLoading();
                        view.showError(message);
                    }
                }));

    }

    /**
     * Removes the favorite identified by shouCanID, which is sent as ShouCangId.
     */
    @Override
    public void removeFavorite(int shouCanID){
        view.showLoading();

        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppSettings.getUserAuthKey());
        params.putString("UserTableId", AppSettings.getUserTableId());
        params.putString("UserGroupId", AppSettings.getUserGroupId());
        params.putInt("ShouCangId",shouCanID);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        String sign = params.encode(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .fetchShouCan("Android.WangXiao.ShiTiShouCangDelete","1",sign)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYShouCan>(new ResultCallback<ZYShouCan>() {
                    @Override
                    public void onSuccess(ZYShouCan data) {
                        view.hideLoading();

                        if(!TextUtils.isEmpty(data.geterrCode()) && data.geterrCode().equals("100")){
                            view.handleLoginExpired(data.geterrMsg());
                        }else{
                            // Only a result of exactly "true" counts as success. A result other
                            // than "true" with an empty errMsg matches neither branch, so the view
                            // sees only hideLoading.
                            if(!data.getResult().equals("true") && !TextUtils.isEmpty(data.geterrMsg())){
                                view.showError(data.geterrMsg());
                            }else if(data.getResult().equals("true")){
                                view.showRemoveResult(data);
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
     * Sorts an add reply. Code "100" is checked first, then any non-empty errMsg, and otherwise
     * the reply goes to showFavoriteResult. Unlike removal, the result string is not read.
     * TextUtils.isEmpty treats null as empty, so a null code or message falls through to the next
     * check. hideLoading runs again here, so on this path the view gets it twice.
     */
    private void handleFavoriteResult(ZYShouCan shouCan){
        view.hideLoading();

        if(!TextUtils.isEmpty(shouCan.geterrCode()) && shouCan.geterrCode().equals("100")){
            view.handleLoginExpired(shouCan.geterrMsg());
        }else if(!TextUtils.isEmpty(shouCan.geterrMsg())){
            view.showError(shouCan.geterrMsg());
        }else{
            view.showFavoriteResult(shouCan);
        }
    }
}
