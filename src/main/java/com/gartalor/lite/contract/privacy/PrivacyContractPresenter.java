package com.gartalor.lite.contract.privacy;

/**
 * Interface for the privacy contract presenter.
 * Implemented by PrivacyPresenter.
 */
public interface PrivacyContractPresenter {
    void checkPrivacyAgreement(String userGroupId, String userAuthKey);
    void agreePrivacy(String userGroupId, String userAuthKey);
}
