package com.gartalor.lite.contract.privacy;

import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;

public interface PrivacyContractView {
    void onPrivacyStatusLoaded(ZYPrivacyPolicyBean result);
    void onPrivacyAgreed(ZYAgreePrivacyBean result);
}
