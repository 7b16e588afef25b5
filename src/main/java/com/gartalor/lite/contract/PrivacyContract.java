package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;

/**
 * Interfaces the privacy screens, presenters and server calls share, with who implements and uses
 * each.
 * PrivacyApi: implemented by PrivacyApiImpl.
 */
public interface PrivacyContract {
    interface PrivacyApi {
        void fetchPrivacyPolicy(String userGroupId, String userAuthKey, ResultCallback<ZYPrivacyPolicyBean> result);
        void fetchAgreePrivacy(String userGroupId, String userAuthKey, ResultCallback<ZYAgreePrivacyBean> result);
    }
}
