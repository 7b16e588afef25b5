package com.gartalor.lite.contract.address;

import com.gartalor.lite.been.ZYAddressManager;

/**
 * Interface for the address contract view.
 * Implemented by ZYAddressManagerActivity; used by AddressPresenter2.
 */
public interface AddressContractView {
    void showError(String message);
    void onLoginInvalid(String errMsg);
    void onAddressListLoaded(ZYAddressManager result);
    void onAddressDeleted(ZYAddressManager result);
    void onDefaultAddressSet(ZYAddressManager result);
    void showLoading();
    void hideLoading();
}
