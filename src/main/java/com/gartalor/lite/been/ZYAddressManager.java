/*
 * Holds the address reply: errCode, errMsg and AddressList as strings.
 */
package com.gartalor.lite.been;

/**
 * Reply to Android.Users.DeleteAddress, Android.Users.GetAddressList and
 * Android.Users.SetDefaultAddress.
 */
public class ZYAddressManager {
    /**
     * AddressList is a single string, not a list, so callers split or parse it themselves.
     */
    private String AddressList;
    private String errCode;
    private String errMsg;

    public String getAddressList() {
        return AddressList;
    }

    /**
     * The getters are spelled geterrCode and geterrMsg, with a lower-case e, and callers must use
     * those exact names.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }
}
