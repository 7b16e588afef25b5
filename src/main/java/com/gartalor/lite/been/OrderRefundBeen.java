/*
 * Carries every field of the refund screen as a read-only string: the order and sub-order ids, the
 * product and course type, the dates, the amounts, the refund method and the bank account details.
 */
package com.gartalor.lite.been;

/**
 * Refund details of one sub-order, shown field by field on the refund screen.
 */
public class OrderRefundBeen {
    /**
     * ActualRefundAmount, ShouldRefundAmount, HandlingCash and DeductionTaxCash are strings; this
     * class does no sums, so any relation between them has to be computed by the caller after
     * parsing.
     */
    private String ActualRefundAmount;
    private String ApplyTime;
    /**
     * BankName, BankProvince, BankBranch and CnapsCode together name the receiving bank; with
     * RefundAccount and RefundAccountName they may be null when the reply leaves them out.
     */
    private String BankBranch;
    private String BankName;
    private String BankProvince;
    private String CnapsCode;
    private String CourseTypeName;
    private String CreateDate;
    private String DeductionTaxCash;
    private String HandlingCash;
    private String LongServiceLimitDate;
    /**
     * OldSubOrderId is kept apart from SubOrderId, so a screen can show both ids of the same
     * refund.
     */
    private String OldSubOrderId;
    private String OrderId;
    private String PackageCount;
    private String ProductName;
    private String RefundAccount;
    private String RefundAccountName;
    /**
     * RefundWay and RefundWayName come as a pair: one is the raw value, the other the text to
     * display.
     */
    private String RefundWay;
    private String RefundWayName;
    private String ShouldRefundAmount;
    private String StudentAccountId;
    /**
     * StudentIDNo and StudentAccountId are plain strings, shown as received with no formatting
     * here.
     */
    private String StudentIDNo;
    private String SubOrderId;
    private String TableId;

    public String getActualRefundAmount() {
        return ActualRefundAmount;
    }

    public String getApplyTime() {
        return ApplyTime;
    }

    public String getBankBranch() {
        return BankBranch;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBankProvince() {
        return BankProvince;
    }

    public String getCnapsCode() {
        return CnapsCode;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public String getDeductionTaxCash() {
        return DeductionTaxCash;
    }

    public String getHandlingCash() {
        return HandlingCash;
    }

    public String getLongServiceLimitDate() {
        return LongServiceLimitDate;
    }

    public String getOldSubOrderId() {
        return OldSubOrderId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getPackageCount() {
        return PackageCount;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getRefundAccount() {
        return RefundAccount;
    }

    public String getRefundAccountName() {
        return RefundAccountName;
    }

    public String getRefundWay() {
        return RefundWay;
    }

    public String getRefundWayName() {
        return RefundWayName;
    }

    public String getShouldRefundAmount() {
        return ShouldRefundAmount;
    }

    public String getStudentAccountId() {
        return StudentAccountId;
    }

    public String getStudentIDNo() {
        return StudentIDNo;
    }

    public String getSubOrderId() {
        return SubOrderId;
    }

    public String getTableId() {
        return TableId;
    }
}
