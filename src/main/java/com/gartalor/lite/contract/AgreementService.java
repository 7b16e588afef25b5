package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAgreementBean;

/**
 * Interfaces the agreement service screens, presenters and server calls share, with who
 * implements and uses each.
 * AgreementApi: implemented by AgreementApiImpl.
 * Presenter: implemented by AgreementPresenter.
 * VerificationView: implemented by ZYMainFragment, ZYMessageLoginActivity; used by
 * AgreementPresenter.
 */
public interface AgreementService {
    interface AgreementApi {
        void getAgreement(String userGroupId, String userAuthKey, ResultCallback<ZYAgreementBean> callback);
        void confirmAgreement(String productId, ResultCallback<ZYAgreementBean> callback);
    }

    interface Presenter {
        void loadAgreement(String userGroupId, String userAuthKey);
        void confirmAgreement(String orderNo);
    }

    interface VerificationView {
        void onAgreement(ZYAgreementBean zyAgreementBean);
    }
}
