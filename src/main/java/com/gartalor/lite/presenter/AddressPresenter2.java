/*
 * Sends three address requests for the signed-in user and reports the outcome to an
 * AddressContractView: loading the address list, deleting one address and marking one as default.
 * Each method builds RequestParams from the credentials in AppSettings plus AppId 79 and
 * serializes them into the request argument of ApiService.addressRequest, along with a method
 * name. The call runs on a new thread, and its callbacks arrive on the main thread. The
 * subscription is scoped to the view's lifecycle, so the view must also be a LifecycleOwner. The
 * target address (tableId) and the default flag (isDefault) are fixed at construction and are read
 * by the delete and set-default calls.
 */
package com.gartalor.lite.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.api.AppSettings;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAddressManager;
import com.gartalor.lite.contract.address.AddressContractPresenter;
import com.gartalor.lite.contract.address.AddressContractView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressPresenter2 implements AddressContractPresenter {
    /**
     * Sent as IsDefault by setDefaultAddress; only the three-argument constructor sets it, so it
     * is 0 otherwise.
     */
    private int isDefault;
    private AddressContractView view;
    /**
     * The address row sent as TableId by deleteAddress and setDefaultAddress; it stays 0 when the
     * one-argument constructor is used.
     */
    private int tableId;

    /**
     * Leaves tableId and isDefault at 0, so this instance suits loadAddressList; delete and
     * set-default would send TableId 0.
     */
    public AddressPresenter2(AddressContractView addressContractView) {
        this.view = addressContractView;
    }

    @Override
    public void loadAddressList() {
        // Paired with hideLoading in both callbacks below, so the indicator clears on success and
        // on failure alike.
        this.view.showLoading();
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("AppId", 79);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The cast throws ClassCastException if the view is not a LifecycleOwner; AutoDispose then
        // disposes the subscription at the matching end event of that lifecycle.
        RetrofitClient.getRetrofit().create(ApiService.class).addressRequest("Android.Users.GetAddressList", "1", requestParams.serialize(requestParams)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYAddressManager>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                AddressPresenter2.this.view.showError(message);
                AddressPresenter2.this.view.hideLoading();
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYAddressManager result) {
                AddressPresenter2.this.view.hideLoading();
                // Code "100" is tested first, so login-invalid wins over any message. Next, a
                // message is an error only when the code isn't "0": code "0" with message "ok"
                // skips to the list check, while a null code with message "failed" shows "failed".
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    AddressPresenter2.this.view.onLoginInvalid(result.geterrMsg());
                } else if (result.geterrMsg() != null && !TextUtils.isEmpty(result.geterrMsg()) && !"0".equals(result.geterrCode())) {
                    AddressPresenter2.this.view.showError(result.geterrMsg());
                } else if (result.getAddressList() != null) {
                    // Reached only when there is no error; with a null list the indicator is
                    // hidden and the view gets no callback at all.
                    AddressPresenter2.this.view.onAddressListLoaded(result);
                }
            }
        }));
    }

    @Override
    public void deleteAddress() {
        // Unlike loadAddressList this does not call showLoading, though both callbacks still call
        // hideLoading.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        // 0 when the instance was built with the one-argument constructor.
        requestParams.putInt("TableId", this.tableId);
        requestParams.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class).addressRequest("Android.Users.DeleteAddress", "1", requestParams.serialize(requestParams)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYAddressManager>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                AddressPresenter2.this.view.hideLoading();
                AddressPresenter2.this.view.showError(message);
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYAddressManager result) {
                AddressPresenter2.this.view.hideLoading();
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    AddressPresenter2.this.view.onLoginInvalid(result.geterrMsg());
                } else if (result.geterrMsg() != null && !TextUtils.isEmpty(result.geterrMsg()) && !"0".equals(result.geterrCode())) {
                    AddressPresenter2.this.view.showError(result.geterrMsg());
                } else {
                    // Anything that is neither login-invalid nor an error counts as deleted, with
                    // no check of the list the reply carries.
                    AddressPresenter2.this.view.onAddressDeleted(result);
                }
            }
        }));
    }

    @Override
    public void setDefaultAddress() {
        // Sends no TimeStamp, as in deleteAddress; the server gets the tableId and isDefault
        // captured at construction.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppSettings.getUserAuthKey());
        requestParams.putString("UserTableId", AppSettings.getUserTableId());
        requestParams.putString("UserGroupId", AppSettings.getUserGroupId());
        requestParams.putInt("TableId", this.tableId);
        requestParams.putInt("IsDefault", this.isDefault);
        requestParams.putInt("AppId", 79);
        RetrofitClient.getRetrofit().create(ApiService.class).addressRequest("Android.Users.SetDefaultAddress", "1", requestParams.serialize(requestParams)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYAddressManager>() {

            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
                AddressPresenter2.this.view.showError(message);
                AddressPresenter2.this.view.hideLoading();
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYAddressManager result) {
                // Same outcome rules as loadAddressList, except that any non-error reply reaches
                // onDefaultAddressSet without a list check.
                AddressPresenter2.this.view.hideLoading();
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    AddressPresenter2.this.view.onLoginInvalid(result.geterrMsg());
                } else if (result.geterrMsg() != null && !TextUtils.isEmpty(result.geterrMsg()) && !"0".equals(result.geterrCode())) {
                    AddressPresenter2.this.view.showError(result.geterrMsg());
                } else {
                    AddressPresenter2.this.view.onDefaultAddressSet(result);
                }
            }
        }));
    }

    /**
     * Used for setDefaultAddress; fixes both the target address and the default flag for every
     * call on this instance.
     */
    public AddressPresenter2(int tableId, int isDefault, AddressContractView addressContractView) {
        this.view = addressContractView;
        this.tableId = tableId;
        this.isDefault = isDefault;
    }

    /**
     * Targets one address for deleteAddress; isDefault stays 0.
     */
    public AddressPresenter2(int tableId, AddressContractView addressContractView) {
        this.view = addressContractView;
        this.tableId = tableId;
    }
}
