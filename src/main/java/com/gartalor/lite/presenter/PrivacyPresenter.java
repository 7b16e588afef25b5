/*
 * Checks and records the user's agreement to the privacy policy for a PrivacyContractView. Both
 * calls take the group id and auth key as arguments instead of reading them from AppSettings, and
 * they add a timestamp and AppId 79. The serialized parameters go to the ApiService method with
 * format "json" and version "1". Replies arrive on the main thread, and the subscriptions are
 * bound to the view's lifecycle, so the view must be a LifecycleOwner. Neither call shows a
 * loading indicator or inspects an error code.
 */
package com.gartalor.lite.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.gartalor.lite.api.ApiService;
import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;
import com.gartalor.lite.contract.privacy.PrivacyContractPresenter;
import com.gartalor.lite.contract.privacy.PrivacyContractView;
import com.gartalor.lite.net.RequestParams;
import com.gartalor.lite.net.ResponseObserver;
import com.gartalor.lite.net.RetrofitClient;
import com.uber.autodispose.AutoDispose;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PrivacyPresenter implements PrivacyContractPresenter {
    private PrivacyContractView view;

    public PrivacyPresenter(PrivacyContractView privacyContractView) {
        this.view = privacyContractView;
    }

    @Override
    public void checkPrivacyAgreement(String userGroupId, String userAuthKey) {
        RequestParams requestParams = new RequestParams();
        // Credentials come from the caller, and no UserTableId is sent.
        requestParams.putString("UserGroupId", userGroupId);
        requestParams.putString("UserAuthKey", userAuthKey);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).getIsAgreeApp("Common.Users.GetIsAgreeApp", "json", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYPrivacyPolicyBean>() {

            // Failures are dropped, so the view gets no callback and cannot tell a failed check
            // from one still pending.
            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYPrivacyPolicyBean result) {
                // The whole bean goes to the view unchecked; reading its fields, including any
                // error, is left to the view.
                PrivacyPresenter.this.view.onPrivacyStatusLoaded(result);
            }
        }));
    }

    @Override
    public void agreePrivacy(String userGroupId, String userAuthKey) {
        // Built the same way as checkPrivacyAgreement; only the method name and the result type
        // differ.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", userGroupId);
        requestParams.putString("UserAuthKey", userAuthKey);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 79);
        String request = requestParams.serialize(requestParams);
        RetrofitClient.getRetrofit().create(ApiService.class).agreementApp("Common.Users.AgreementApp", "json", "1", request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) this.view))).subscribe(new ResponseObserver(new ResultCallback<ZYAgreePrivacyBean>() {

            // As with the check, a failed agreement request produces no callback.
            @Override // com.gartalor.lite.base.ResultCallback
            public void onFailure(String message) {
            }

            @Override // com.gartalor.lite.base.ResultCallback
            public void onSuccess(ZYAgreePrivacyBean result) {
                PrivacyPresenter.this.view.onPrivacyAgreed(result);
            }
        }));
    }
}
