/*
 * Holds a quote for paying an order in stages: int amounts for down payment, order, loan,
 * commission, monthly, postage and product totals, a period count, a display-style code, a text
 * notice, and two nested lists, one of per-product summaries and one of StagesBean rows. It
 * extends BaseBean and adds only plain accessors, so every value is exactly what was set, with
 * nothing computed or checked across fields.
 */
package com.altevia.mfshop.bean.order;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class CreditBudgetBean extends BaseBean{


    /**
     * downPaymentFee : 0
     * orderAmount : 0
     * period : 12
     * stages : [{"billCapital":0,"monthBillAmt":0,"thisBillAmt":0,"repaymentDate":0,"isOverDue":0}]
     * priceDisplayStyle : 0
     * temporaryUrgencyNotice : ""
     * productLites : [{"productId":"100000039","skuId":"100067337","salePrice":"0","adultId":"100000039","mainPicUri":"784707/6a3430ac67234638ac101ff2fdf65905.jpg!q70"}]
     * loanAmt : 0
     * commissionChargeFee : 0
     * stagesProductAmount : 0
     * monthAmt : 0
     * postageAmount : 0
     * productAmount : 0
     * payPrice : 0
     * productCount : 0
     */



    private int downPaymentFee;
    private int orderAmount;
    /**
     * period and the size of stages are set independently; this class never compares them.
     */
    private int period;
    /**
     * priceDisplayStyle is a bare int code with no constants defined in this class.
     */
    private int priceDisplayStyle;
    private int loanAmt;
    private int commissionChargeFee;
    /**
     * stagesProductAmount and productAmount are separate stored fields; neither is derived from
     * the other or from productLites.
     */
    private int stagesProductAmount;
    private int monthAmt;
    private int postageAmount;
    private int productAmount;
    private int payPrice; //零售价格
    private int productCount;
    /**
     * Null until set, so text checks must allow for null as well as for empty.
     */
    private String temporaryUrgencyNotice;
    /**
     * Both lists are null until set; getStages and getProductLites return the very list passed to
     * the setter, so changes a caller makes to it show up in this bean too.
     */
    private List<ProductLitesBean> productLites;
    private List<StagesBean> stages;

    public int getDownPaymentFee() {
        return downPaymentFee;
    }

    public void setDownPaymentFee(int downPaymentFee) {
        this.downPaymentFee = downPaymentFee;
    }


    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getLoanAmt() {
        return loanAmt;
    }

    public void setLoanAmt(int loanAmt) {
        this.loanAmt = loanAmt;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getPostageAmount() {
        return postageAmount;
    }

    public void setPostageAmount(int postageAmount) {
        this.postageAmount = postageAmount;
    }

    public int getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(int productAmount) {
        this.productAmount = productAmount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    /**
     * Each StagesBean row holds its own bill amounts, repayment date and overdue code, while
     * monthAmt is stored separately on this bean and is not read from the rows.
     */
    public List<StagesBean> getStages() {
        return stages;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }


    public int getMonthAmt() {
        return monthAmt;
    }

    public void setMonthAmt(int monthAmt) {
        this.monthAmt = monthAmt;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }


    public int getCommissionChargeFee() {
        return commissionChargeFee;
    }

    public void setCommissionChargeFee(int commissionChargeFee) {
        this.commissionChargeFee = commissionChargeFee;
    }

    public int getStagesProductAmount() {
        return stagesProductAmount;
    }

    public void setStagesProductAmount(int stagesProductAmount) {
        this.stagesProductAmount = stagesProductAmount;
    }




    public int getPriceDisplayStyle() {
        return priceDisplayStyle;
    }

    public void setPriceDisplayStyle(int priceDisplayStyle) {
        this.priceDisplayStyle = priceDisplayStyle;
    }

    public List<ProductLitesBean> getProductLites() {
        return productLites;
    }

    public void setProductLites(List<ProductLitesBean> productLites) {
        this.productLites = productLites;
    }

    public String getTemporaryUrgencyNotice() {
        return temporaryUrgencyNotice;
    }

    public void setTemporaryUrgencyNotice(String temporaryUrgencyNotice) {
        this.temporaryUrgencyNotice = temporaryUrgencyNotice;
    }





}
