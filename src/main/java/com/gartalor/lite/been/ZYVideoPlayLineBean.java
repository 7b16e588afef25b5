/*
 * Holds a response made of a status string, an error message and code, and a list of items that
 * each carry four strings. It has getters only and no setters or constructor, so its fields keep
 * their default null unless they are filled from outside these methods.
 */
package com.gartalor.lite.been;

import java.io.Serializable;
import java.util.List;

/**
 * 视频播放线路
 */
public class ZYVideoPlayLineBean implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ZYVideoPlayLineItem> Data;

    public List<ZYVideoPlayLineItem> getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }


    /**
     * This is a non-static inner class, so each item keeps a reference to an enclosing
     * ZYVideoPlayLineBean, and serializing an item also writes that enclosing object.
     */
    public class ZYVideoPlayLineItem implements Serializable {

        private String TableId;
        private String TableIdName;
        private String HttpProtocol;
        private String SiteBoFangValue;

        public String getHttpProtocol() {
            return HttpProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue;
        }

        public String getTableId() {
            return TableId;
        }

        public String getTableIdName() {
            return TableIdName;
        }
    }
}
