package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreementBean;

public interface AgreementService {
    interface AgreementApi {
        void getAgreement(String productId, String agreementType, ResultCallback<ZYAgreementBean> callback);
        void confirmAgreement(String productId, ResultCallback<ZYAgreementBean> callback);
    }

    interface Presenter {
        void loadAgreement(String userGroupId, String userAuthKey);
        void confirmAgreement(String orderNo);
    }

    interface VerificationView {
        void onAgreementResult(ZYAgreementBean bean);
        void onAgreement(ZYAgreementBean zyAgreementBean);
    }
}
