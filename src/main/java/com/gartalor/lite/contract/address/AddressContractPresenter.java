package com.gartalor.lite.contract.address;

/**
 * Interface for the address contract presenter.
 * Implemented by AddressPresenter2.
 */
public interface AddressContractPresenter {
    void loadAddressList();
    void deleteAddress();
    void setDefaultAddress();
}
