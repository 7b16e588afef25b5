/*
 * Sends an add-or-edit request for one address. The caller's fields and the stored user identity
 * go into RequestParams, a sign is built from them, and "Android.Users.AddEditAddress" is called
 * through ApiService on a new background thread. The ZYZhaoHuiPassword reply reaches the given
 * callback through ResponseObserver on the Android main thread.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;
import com.gartalor.lite.contract.AddressRequest.AddressContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressApi implements AddressContract {

    @Override
    public void addEditAddress(int TableId, String XingMing, String Mobile, String Address, int IsDeault, String Province, String City, ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppSettings.getUserAuthKey());
        params.putString("UserTableId",AppSettings.getUserTableId());
        params.putString("UserGroupId",AppSettings.getUserGroupId());
        params.putInt("TableId",TableId);
        params.putString("XingMing", XingMing);
        params.putString("Mobile", Mobile);
        params.putString("Address", Address);
        // The argument IsDeault is sent under the key "IsDefault".
        params.putInt("IsDefault",IsDeault);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 79);
        params.putString("Province", Province);
        params.putString("City", City);
        // Every field must be put before this line, since params is not used afterwards. Only the
        // returned sign, with the endpoint name and the literal "1", is handed to the call.
        String sign = params.buildSign(params);
        ApiService apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        apiService.fetchPasswordReset("Android.Users.AddEditAddress","1",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ResponseObserver<>(callback));
    }
}
