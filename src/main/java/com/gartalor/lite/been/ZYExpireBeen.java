/*
 * Holds a flag string and a paper id with getters only and no setters. getIsGuoQi turns null or
 * empty into an empty string.
 */
package com.gartalor.lite.been;

import android.text.TextUtils;

import java.io.Serializable;

public class ZYExpireBeen implements Serializable {
    private String IsGuoQi;
    private int PaperId;

    public String getIsGuoQi() {
        return TextUtils.isEmpty(IsGuoQi) ? "" : IsGuoQi;
    }

    public int getPaperId() {
        return PaperId;
    }
}
