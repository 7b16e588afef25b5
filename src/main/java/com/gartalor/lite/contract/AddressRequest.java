package com.gartalor.lite.contract;

import com.gartalor.lite.base.ResultCallback;
import com.gartalor.lite.been.ZYZhaoHuiPassword;

public interface AddressRequest {
    interface AddressActions {
        void saveAddress(int isDefault, String province, String city);
    }

    interface AddressContract {
        void addEditAddress(int TableId, String XingMing, String Mobile, String Address, int IsDeault, String Province, String City, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    interface AddressListener {
        void showToast(String message);
        void showDialog(String errorMsg);
        void onSaved(ZYZhaoHuiPassword entity);
    }
}
