/*
 * Saves a delivery address for the logged-in user and reports the outcome to the view. The name,
 * phone, address and record id are fixed when the presenter is built, while saveAddress supplies
 * the default flag, province and city on each call. The call shows loading, signs the combined
 * parameters and sends them off the main thread. It then sorts the reply into a message, an error
 * or a saved result.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.AddressRequest;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressPresenter implements AddressRequest.AddressActions {
    /**
     * These four values are set once in the constructor and reused by every saveAddress call on
     * this instance.
     */
    private int tableId;
    private String name;
    private String mobile;
    private String address;
    /**
     * Also cast to LifecycleOwner for AutoDispose, so it must implement that interface.
     */
    private AddressRequest.AddressListener view;
    public AddressPresenter(int tableId,String name,String mobile,String address,
                            AddressRequest.AddressListener view){
        this.view = view;
        this.tableId = tableId;
        this.name = name;
        this.mobile = mobile;
        this.address = address;
    }



    @Override
    public void saveAddress(int isDefault,String province,String city) {
        // Both callbacks call hideLoading, so the spinner is cleared on success and on failure.
        view.showLoading();
        RequestParams requestParams = new RequestParams();

        requestParams.put("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.put("UserTableId", AppSettings.getUserTableId());
        requestParams.put("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("TableId",tableId);
        requestParams.put("XingMing",name);
        requestParams.put("Mobile",mobile);
        requestParams.put("Address",address);
        requestParams.putInt("IsDefault",isDefault);
        requestParams.put("TimeStamp",System.currentTimeMillis()+"");
        requestParams.putInt("AppId", 79);
        requestParams.put("Province",province);
        requestParams.put("City",city);

        // Signing comes after the last put, so province, city and the timestamp are all part of
        // the signature input.
        String sign = requestParams.sign(requestParams);

        // The reply is parsed as ZYZhaoHuiPassword. The method name "Android.Users.AddEditAddress"
        // is what selects the address save action.
        RetrofitClient.getInstance().create(ApiService.class)
                .fetchPasswordReset("Android.Users.AddEditAddress", "1",
                        sign).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) view)))
                .subscribe(new ResponseObserver<ZYZhaoHuiPassword>(new ResultCallback<ZYZhaoHuiPassword>() {
                    @Override
                    public void onSuccess(ZYZhaoHuiPassword result) {
                        // Cleared before any branch, so loading ends whichever outcome follows.
                        view.hideLoading();
                        // Code "100" is checked first. Otherwise a non-empty message counts as an
                        // error unless the code is "0". For example, code "7" with message "bad"
                        // shows an error, and so does a null code with a message. Code "0" or an
                        // empty message falls through to onSaved.
                        if (result.geterrCode() != null && result.geterrCode().equals("100"))
                        {
                            view.showMessage(result.getMessage());
                       }else if (result.getMessage() != null && !TextUtils.isEmpty(result.getMessage())&&!"0".equals(result.geterrCode()))
                        {
                            view.showError(result.getMessage());
                        } else
                        {
                            view.onSaved(result);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.hideLoading();
                        // The failure message is passed on as given, through the same showError
                        // channel as server-side errors.
                        view.showError(msg);
                    }
                }));
    }
}
