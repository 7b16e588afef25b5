package com.gartalor.lite.contract.address;

public interface AddressContractPresenter {
    void loadAddressList();
    void deleteAddress();
    void setDefaultAddress();
}
