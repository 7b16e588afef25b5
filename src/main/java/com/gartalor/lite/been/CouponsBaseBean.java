/*
 * Describes one coupon through display strings, an id and a code, a discount amount kept as text,
 * and a list of reasons, with plain accessors that store whatever they are given.
 */
package com.gartalor.lite.been;

import java.util.List;

public class CouponsBaseBean {
    private String useRangeDesc;
    private String useRuleDesc;
    /**
     * voucherId and voucherCode are separate fields; nothing here ties one to the other.
     */
    private String voucherId;
    private String useTimeDesc;
    private String showName;
    /**
     * Kept as a String, so any arithmetic needs parsing first and the format is not checked here.
     */
    private String discountAmount;
    /**
     * Null until set; the getter and setter pass the list by reference, not a copy.
     */
    private List<String> unUseReasons;
    private String voucherCode;

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getShowName() {
        return showName;
    }

    public List<String> getUnUseReasons() {
        return unUseReasons;
    }

    public String getUseRangeDesc() {
        return useRangeDesc;
    }

    public String getUseRuleDesc() {
        return useRuleDesc;
    }

    public String getUseTimeDesc() {
        return useTimeDesc;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setUnUseReasons(List<String> unUseReasons) {
        this.unUseReasons = unUseReasons;
    }

    public void setUseRangeDesc(String useRangeDesc) {
        this.useRangeDesc = useRangeDesc;
    }

    public void setUseRuleDesc(String useRuleDesc) {
        this.useRuleDesc = useRuleDesc;
    }

    public void setUseTimeDesc(String useTimeDesc) {
        this.useTimeDesc = useTimeDesc;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
