/*
 * Holds six string fields with a getter and a setter each, and implements Serializable; setters
 * store values without trimming or validation.
 */
package com.gartalor.lite.been;

import java.io.Serializable;

public class InvoiceShuiHaoItemBeen implements Serializable {
    private String DiZhi;
    private String DianHua;
    private String FaPiaoShuiHao;
    private String FaPiaoTaiTou;
    private String KaiHuHangName;
    private String KaiHuHangNummber;

    public String getDiZhi() {
        return DiZhi;
    }

    public String getDianHua() {
        return DianHua;
    }

    public String getFaPiaoShuiHao() {
        return FaPiaoShuiHao;
    }

    public String getFaPiaoTaiTou() {
        return FaPiaoTaiTou;
    }

    public String getKaiHuHangName() {
        return KaiHuHangName;
    }

    public String getKaiHuHangNummber() {
        return KaiHuHangNummber;
    }

    /**
     * Fields begin with a capital letter and parameters with a lower-case one, so the bare name on
     * the left is the field; renaming a parameter to match its field would turn the assignment
     * into a self-assignment that leaves the field unchanged.
     */
    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }

    public void setDianHua(String dianHua) {
        DianHua = dianHua;
    }

    public void setFaPiaoShuiHao(String faPiaoShuiHao) {
        FaPiaoShuiHao = faPiaoShuiHao;
    }

    public void setFaPiaoTaiTou(String faPiaoTaiTou) {
        FaPiaoTaiTou = faPiaoTaiTou;
    }

    public void setKaiHuHangName(String kaiHuHangName) {
        KaiHuHangName = kaiHuHangName;
    }

    public void setKaiHuHangNummber(String kaiHuHangNummber) {
        KaiHuHangNummber = kaiHuHangNummber;
    }
}
