/*
 * Holds a response with Result, UserTableId, a float total DaiJinQuan, errCode, errMsg and three
 * lists of ZYDaiJinQuanBeen entries: DetailList, ExpireList and USEDList. DetailList and
 * ExpireList getters return a new empty list when unset, while getUSEDList returns null. Each
 * entry carries Remark, Time, EndTime and a float Num.
 */
package com.gartalor.lite.been;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取代金券接口的类
 */
public class ZYDaiJinQuan {
    private String Result;
    private int UserTableId;
    /**
     * A float cannot hold most decimal fractions exactly; 0.1f is stored as about 0.100000001.
     * Summing or comparing amounts needs rounding.
     */
    private float DaiJinQuan;
    private List<ZYDaiJinQuanBeen> DetailList;
    private List<ZYDaiJinQuanBeen> ExpireList;

    /**
     * Returns the stored reference, null if never set; USEDList is declared just below its
     * accessors.
     */
    public List<ZYDaiJinQuanBeen> getUSEDList() {
        return USEDList;
    }

    public void setUSEDList(List<ZYDaiJinQuanBeen> USEDList) {
        this.USEDList = USEDList;
    }

    private  List<ZYDaiJinQuanBeen> USEDList;
    private String errCode;
    private String errMsg;

    public float getDaiJinQuan() {
        return DaiJinQuan;
    }

    /**
     * A null list yields a new ArrayList each call, so items added to it are not kept;
     * setDetailList stores the given list itself.
     */
    public List<ZYDaiJinQuanBeen> getDetailList() {
        return DetailList == null ? new ArrayList<>() : DetailList;
    }

    public List<ZYDaiJinQuanBeen> getExpireList() {
        return ExpireList == null ? new ArrayList<>() : ExpireList;
    }

    public String getResult() {
        return Result;
    }

    public int getUserTableId() {
        return UserTableId;
    }


    public String geterrCode() {
        return errCode;
    }


    public String geterrMsg() {
        return errMsg;
    }

    public void setDetailList(List<ZYDaiJinQuanBeen> DetailList) {
        this.DetailList = DetailList;
    }

    public void setExpireList(List<ZYDaiJinQuanBeen> ExpireList) {
        this.ExpireList = ExpireList;
    }


    public void setResult(String Result) {
        this.Result = Result;
    }

    public static class ZYDaiJinQuanBeen {
        private String Remark;
        private String Time;
        private String EndTime;
        private float Num;

        public String getEndTime() {
            return EndTime;
        }

        public float getNum() {
            return Num;
        }

        /**
         * Remark and Time fall back to ""; EndTime has no such default and may be null.
         */
        public String getRemark() {
            return Remark == null ? "" : Remark;
        }

        public String getTime() {
            return Time == null ? "" : Time;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setNum(float Num) {
            this.Num = Num;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }
    }

    /**
     * Lists print through their own toString. ZYDaiJinQuanBeen has no override, so each element
     * prints as class name plus hash.
     */
    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", UserTableId=" + UserTableId +
                ", DaiJinQuan=" + DaiJinQuan +
                ", DetailList=" + DetailList +
                ", ExpireList=" + ExpireList +
                '}';
    }
}
