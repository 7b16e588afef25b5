package com.gartalor.lite.contract.privacy;

import com.gartalor.lite.been.ZYAgreePrivacyBean;
import com.gartalor.lite.been.ZYPrivacyPolicyBean;

/**
 * Interface for the privacy contract view.
 * Used by PrivacyPresenter.
 */
public interface PrivacyContractView {
    void onPrivacyStatusLoaded(ZYPrivacyPolicyBean result);
    void onPrivacyAgreed(ZYAgreePrivacyBean result);
}
