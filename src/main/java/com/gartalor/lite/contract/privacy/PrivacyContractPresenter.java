package com.gartalor.lite.contract.privacy;

public interface PrivacyContractPresenter {
    void checkPrivacyAgreement(String userGroupId, String userAuthKey);
    void agreePrivacy(String userGroupId, String userAuthKey);
}
