/*
 * Holds a repayment summary: several amounts, a merchant number, the next bill month and amount, a
 * bill date and a list of business ids. The numeric types are mixed: long, double, int, and a
 * String for billAmt. Callers therefore treat each amount according to its declared type.
 */
package com.altevia.mfshop.bean.mine;

import java.util.List;

public class RepaymentInfoBean {
    private long limit;//分期账单总金额
    /**
     * Several fields start with a capital letter. Serialization that works on fields expects keys
     * like "DueAmt" exactly as spelled, while the accessors use the usual lower-camel names.
     */
    private double DueAmt ; //到期应还金额
    private boolean IsNeedEnoughPayBill ;
    private String MerchantNo ;
    private double NextBillAmt ;
    private String NextBillMonth ;
    private double TotalAmt ;
    /**
     * billAmt is kept as text, unlike the other amounts, so it must be parsed before arithmetic.
     */
    private String billAmt;
    private int billDate ;
    /**
     * This is null when absent. The getter returns the stored list itself, so changes a caller
     * makes to it are seen here.
     */
    private List<String> businessIDList ;

    public long getLimit() {
        return limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    public double getDueAmt() {
        return DueAmt;
    }

    public void setDueAmt(double dueAmt) {
        DueAmt = dueAmt;
    }

    public boolean isIsNeedEnoughPayBill() {
        return IsNeedEnoughPayBill;
    }

    public void setIsNeedEnoughPayBill(boolean isNeedEnoughPayBill) {
        IsNeedEnoughPayBill = isNeedEnoughPayBill;
    }

    public String getMerchantNo() {
        return MerchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        MerchantNo = merchantNo;
    }

    public double getNextBillAmt() {
        return NextBillAmt;
    }

    public void setNextBillAmt(double nextBillAmt) {
        NextBillAmt = nextBillAmt;
    }

    public String getNextBillMonth() {
        return NextBillMonth;
    }

    public void setNextBillMonth(String nextBillMonth) {
        NextBillMonth = nextBillMonth;
    }

    public double getTotalAmt() {
        return TotalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        TotalAmt = totalAmt;
    }

    public String getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(String billAmt) {
        this.billAmt = billAmt;
    }

    public int getBillDate() {
        return billDate;
    }

    public void setBillDate(int billDate) {
        this.billDate = billDate;
    }

    public List<String> getBusinessIDList() {
        return businessIDList;
    }

    public void setBusinessIDList(List<String> businessIDList) {
        this.businessIDList = businessIDList;
    }
}
