/*
 * Serializable holder of a urls string and a result state, with getters only, so both read null
 * until assigned elsewhere.
 */
package com.gartalor.lite.been;

import java.io.Serializable;


public class AnnualReportBeen implements Serializable {
    private String urls;
    private String resultState;

    public String getResultState() {
        return resultState;
    }

    public String getUrls() {
        return urls;
    }
}
