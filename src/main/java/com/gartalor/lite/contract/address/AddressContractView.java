package com.gartalor.lite.contract.address;

import com.gartalor.lite.been.ZYAddressManager;

public interface AddressContractView {
    void showLoading();
    void showError(String message);
    void hideLoading();
    void onLoginInvalid(String errMsg);
    void onAddressListLoaded(ZYAddressManager result);
    void onAddressDeleted(ZYAddressManager result);
    void onDefaultAddressSet(ZYAddressManager result);
}
