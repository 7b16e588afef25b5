/*
 * Holds one flat reply of String and int values with getters only; it implements Serializable, and
 * since every field is a String or an int, Java serialization can write the whole object.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

/**
 * Reply to Android.WangXiao.MyKeChengZhiBo.
 */
public class ZYLiveActive implements Serializable {
    private String Code;
    private String Domain;
    /**
     * Img1, Img2 and Img3 are three separate String fields rather than a list, so code that wants
     * all the images reads each getter.
     */
    private String Img1;
    private String Img2;
    private String Img3;
    private String IsShouYeZhanShi;
    /**
     * IsYuanGong and YouMeiYouZB are ints while the other flags, such as IsShouYeZhanShi, are
     * Strings, so test each in its own type; the ints read 0 when unset.
     */
    private int IsYuanGong;
    private String LinShiLunBoTu;
    private String LiveClaaName;
    private String Num;
    private String RenShu;
    private String ServiceType;
    private String SheBei;
    private String TiaoZhuanULR;
    private String UserName;
    private int YouMeiYouZB;
    private String ZhiBoLaoShi;
    private String ZhiBoTableId;

    public String getCode() {
        return Code;
    }

    public String getDomain() {
        return Domain;
    }

    public String getImg1() {
        return Img1;
    }

    public String getImg2() {
        return Img2;
    }

    public String getImg3() {
        return Img3;
    }

    public String getIsShouYeZhanShi() {
        return IsShouYeZhanShi;
    }

    public int getIsYuanGong() {
        return IsYuanGong;
    }

    public String getLinShiLunBoTu() {
        return LinShiLunBoTu;
    }

    public String getLiveClaaName() {
        return LiveClaaName;
    }

    public String getNum() {
        return Num;
    }

    public String getRenShu() {
        return RenShu;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public String getSheBei() {
        return SheBei;
    }

    public String getTiaoZhuanULR() {
        return TiaoZhuanULR;
    }

    public String getUserName() {
        return UserName;
    }

    public int getYouMeiYouZB() {
        return YouMeiYouZB;
    }

    public String getZhiBoLaoShi() {
        return ZhiBoLaoShi;
    }

    public String getZhiBoTableId() {
        return ZhiBoTableId;
    }
}
