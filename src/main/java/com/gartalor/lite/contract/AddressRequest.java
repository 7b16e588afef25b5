package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

/**
 * Interfaces the address request screens, presenters and server calls share, with who implements
 * and uses each.
 * AddressActions: implemented by AddressPresenter.
 * AddressContract: implemented by AddressApi.
 * AddressListener: implemented by ZYInsertAddressActivity; used by AddressPresenter.
 */
public interface AddressRequest {
    interface AddressActions {
        void saveAddress(int isDefault, String province, String city);
    }

    interface AddressContract {
        void addEditAddress(int TableId, String XingMing, String Mobile, String Address, int IsDeault, String Province, String City, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface AddressListener {
        void showDialog(String errorMsg);
        void onSaved(ZYZhaoHuiPassword entity);
        void showLoading();
        void hideLoading();
        void showMessage(String message);
        void showError(String message);
    }
}
