/*
 * Builds and sends the user's address requests: delete one address, set one as the default, or
 * load the whole list. Each method fills a fresh RequestParams with the session values from
 * AppSettings and its own fields, then serializes it into one token string. The token goes to
 * fetchAddressManager on the main Retrofit client, along with an operation name and version "1".
 * The request runs on the io scheduler and the result reaches the caller's ResultCallback on the
 * Android main thread through ResponseObserver. No state is kept between calls.
 */
package com.gartalor.lite.api2;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAddressManager;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.contract.AddressContract;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * AppSettings is read at call time, so each request carries whatever session values AppSettings
 * returns at that moment.
 */
public class AddressRemote implements AddressContract.AddressModel {

  @Override
  public void deleteAddress(int addressId, ResultCallback<ZYAddressManager> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    // TableId carries the id of the address being deleted; setDefaultAddress uses the same key for
    // its address id.
    params.putInt("TableId", addressId);
    params.putInt("AppId", 79);

    // The whole parameter set travels as this single token string, while the operation name and
    // version go as separate arguments.
    String token = params.serialize(params);
    // subscribeOn puts the request on the io scheduler and observeOn hands the results to the
    // Android main thread, so the callback may update views; the order of the two calls does not
    // change this.
    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchAddressManager(
        "Android.Users.DeleteAddress", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void setDefaultAddress(int addressId, int defaultState,ResultCallback<ZYAddressManager> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putInt("TableId", addressId);
    // defaultState is passed through unchanged as an int, and its range is not checked here.
    params.putInt("IsDefault", defaultState);
    params.putInt("AppId", 79);

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchAddressManager(
        "Android.Users.SetDefaultAddress", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }

  @Override
  public void getAddressList(ResultCallback<ZYAddressManager> callback) {
    RequestParams params = new RequestParams();
    params.putString("UserAuthKey", AppSettings.getUserAuthKey());
    params.putString("UserTableId", AppSettings.getUserTableId());
    params.putString("UserGroupId", AppSettings.getUserGroupId());
    params.putInt("AppId", 79);
    // Of the three address requests, only the list request adds TimeStamp, the current time in
    // milliseconds since the epoch.
    params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

    String token = params.serialize(params);

    RetrofitClient.getMainRetrofit().create(ApiService.class).fetchAddressManager(
        "Android.Users.GetAddressList", "1", token)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new ResponseObserver<>(callback));
  }
}
