/*
 * Holds one order's detail: receiver, status, price breakdown, invoice, latest logistics line,
 * products and instalment stages. Products use PaySuccessBean.Product, so a product row here has
 * the same shape as on the pay-success result. Only status and the five countdown fields have
 * setters; the rest are read as parsed.
 */
package com.altevia.mfshop.bean.order;

import java.util.List;

/**
 * 订单详情. Amounts are in fen, createTime and newDate in ms; startTime, endTime, nowTime,
 * countTime and timeText are the pay countdown the detail page computes.
 */
public class OrderDetailBean {

    private String orderId;
    /**
     * Numeric status, with statusName as its text; the setter lets the status be changed after
     * parsing.
     */
    private int status;
    private String statusName;
    private String name;
    private String custMoblie;
    private String address;
    private int priceDisplayStyle;
    /**
     * Every amount field from here to couponSavePrice is a long in fen, so 129.90 yuan arrives as
     * 12990; divide by 100 only for display.
     */
    private long payPrice;
    private long monthAmt;
    /**
     * Number of instalments: period 12 with monthAmt 1000 reads as 12 payments of 10.00 yuan.
     */
    private int period;
    private long totalPrice;
    private long productPrice;
    private long loanAmt;
    private long downPaymentFee;
    private long commissionChargeFee;
    private long transportationPrice;
    private long couponSavePrice;
    /**
     * createTime is in ms here, while KPLOrderlistBean keeps it as a date string.
     */
    private long createTime;
    private long newDate;
    /** 1 开了发票 */
    private int isInvoice;
    /**
     * Details of the 发票 that isInvoice flags.
     */
    private Invoice invoice;
    private String logisticsDescribe;
    /**
     * Time of the latest logistics line as a String, unlike the long timestamps above.
     */
    private String logisticsNewDate;
    private List<PaySuccessBean.Product> products;
    /**
     * Instalment stages of the order, in the shape StagesBean defines.
     */
    private List<StagesBean> stages;
    private long startTime;
    private long endTime;
    private long nowTime;
    private long countTime;
    private String timeText;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getName() {
        return name;
    }

    public String getCustMoblie() {
        return custMoblie;
    }

    public String getAddress() {
        return address;
    }

    public int getPriceDisplayStyle() {
        return priceDisplayStyle;
    }

    public long getPayPrice() {
        return payPrice;
    }

    public long getMonthAmt() {
        return monthAmt;
    }

    public int getPeriod() {
        return period;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public long getProductPrice() {
        return productPrice;
    }

    public long getLoanAmt() {
        return loanAmt;
    }

    public long getDownPaymentFee() {
        return downPaymentFee;
    }

    public long getCommissionChargeFee() {
        return commissionChargeFee;
    }

    public long getTransportationPrice() {
        return transportationPrice;
    }

    public long getCouponSavePrice() {
        return couponSavePrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getNewDate() {
        return newDate;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public String getLogisticsDescribe() {
        return logisticsDescribe;
    }

    public String getLogisticsNewDate() {
        return logisticsNewDate;
    }

    public List<PaySuccessBean.Product> getProducts() {
        return products;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }
}
