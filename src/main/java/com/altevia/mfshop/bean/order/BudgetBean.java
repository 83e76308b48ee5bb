/*
 * Holds a budget result for an order as plain mutable fields: int amounts and fees, a repayment
 * date held as an int, two boolean flags and a quota remainder. Every accessor reads or writes one
 * field directly, with no checks and no values derived from other fields.
 */
package com.altevia.mfshop.bean.order;

public class BudgetBean {


    /**
     * isRepay : false
     * repaydate : 0
     * orderAmount : 0
     * downPaymentFee : 0
     * differenceFee : 0
     * isDifference : false
     * comprehensiveFee : 0
     */



    private int comprehensiveFee;
    private int differenceFee;
    private int downPaymentFee ;
    private boolean isDifference;
    private boolean isRepay;
    private int orderAmount;
    private int payPrice;  //订单价格
    private int repaydate;
    private int tranPrice; //零售商家保证金
    private int quota;//额度校验余量

    public int getComprehensiveFee() {
        return comprehensiveFee;
    }

    public void setComprehensiveFee(int comprehensiveFee) {
        this.comprehensiveFee = comprehensiveFee;
    }

    public int getDifferenceFee() {
        return differenceFee;
    }

    public void setDifferenceFee(int differenceFee) {
        this.differenceFee = differenceFee;
    }

    public int getDownPaymentFee() {
        return downPaymentFee;
    }

    public void setDownPaymentFee(int downPaymentFee) {
        this.downPaymentFee = downPaymentFee;
    }

    /**
     * isIsDifference and isDifference both read this one field, and setIsDifference and
     * setDifference both write it, so a value set through either name is seen by both getters.
     */
    public boolean isIsDifference() {
        return isDifference;
    }

    public void setIsDifference(boolean isDifference) {
        this.isDifference = isDifference;
    }

    /**
     * The repay flag follows the same pattern: two getter names and two setter names share the
     * single isRepay field.
     */
    public boolean isIsRepay() {
        return isRepay;
    }

    public void setIsRepay(boolean isRepay) {
        this.isRepay = isRepay;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public int getRepaydate() {
        return repaydate;
    }

    public void setRepaydate(int repaydate) {
        this.repaydate = repaydate;
    }

    public boolean isDifference() {
        return isDifference;
    }

    public void setDifference(boolean difference) {
        isDifference = difference;
    }

    public boolean isRepay() {
        return isRepay;
    }

    public void setRepay(boolean repay) {
        isRepay = repay;
    }

    public int getTranPrice() {
        return tranPrice;
    }

    public void setTranPrice(int tranPrice) {
        this.tranPrice = tranPrice;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }
}
