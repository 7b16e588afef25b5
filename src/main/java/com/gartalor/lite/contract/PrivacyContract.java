package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;

/**
 * Interfaces shared by the privacy screens, presenters and server calls.
 * PrivacyApi: implemented by PrivacyApiImpl.
 */
public interface PrivacyContract {
    interface PrivacyApi {
        void fetchPrivacyPolicy(String userGroupId, String userAuthKey, ResultCallback<ZYPrivacyPolicyBean> result);
        void fetchAgreePrivacy(String userGroupId, String userAuthKey, ResultCallback<ZYAgreePrivacyBean> result);
    }
}
