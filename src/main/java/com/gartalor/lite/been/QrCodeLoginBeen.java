package com.gartalor.lite.been;

/**
 * Content of a scanned QR code, read with Gson. Key "QrCodeLogin" marks a login code; RandomNumber
 * identifies it.
 */
public class QrCodeLoginBeen {
    private String Key;
    private String RandomNumber;

    public String getKey() {
        return Key;
    }

    public String getRandomNumber() {
        return RandomNumber;
    }
}
