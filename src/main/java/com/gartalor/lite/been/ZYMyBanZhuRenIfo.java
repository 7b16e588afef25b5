/*
 * Holds one contact entry of eight strings, from BanZhuRenUserGroupId to WeiXin, including
 * HeadImage, Mobile and QQ. Each field has a getter and none has a setter, so callers can only
 * read them, and any field the reply leaves out stays null.
 */
package com.gartalor.lite.been;

/**
 * Reply to Common.Users.GetBanZhuRenList.
 */
public class ZYMyBanZhuRenIfo {
    private String BanZhuRenUserGroupId;
    private String ErWeiMa;
    private String HeadImage;
    private String KeMu;
    private String Mobile;
    private String Name;
    private String QQ;
    private String WeiXin;

    public String getBanZhuRenUserGroupId() {
        return BanZhuRenUserGroupId;
    }

    public String getErWeiMa() {
        return ErWeiMa;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getKeMu() {
        return KeMu;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getName() {
        return Name;
    }

    public String getQQ() {
        return QQ;
    }

    public String getWeiXin() {
        return WeiXin;
    }
}
