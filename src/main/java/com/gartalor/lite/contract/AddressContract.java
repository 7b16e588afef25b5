package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYAddressManager;

/**
 * Interfaces the address screens, presenters and server calls share, with who implements and uses
 * each.
 * AddressModel: implemented by AddressRemote.
 */
public interface AddressContract {
    interface AddressModel {
        void deleteAddress(int addressId, ResultCallback<ZYAddressManager> callback);
        void setDefaultAddress(int addressId, int defaultState, ResultCallback<ZYAddressManager> callback);
        void getAddressList(ResultCallback<ZYAddressManager> callback);
    }
}
