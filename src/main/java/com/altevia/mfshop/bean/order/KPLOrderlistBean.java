/*
 * Models one row of the paginated order list and its products. Order id, type, status text, times,
 * price and products are read-only. statusCode, priceDisplayStyle and the five countdown fields
 * have setters, so the list can fill or change them after parsing. ProductsBean describes one
 * product line: its full price, or a down payment plus a monthly amount over a number of periods.
 */
package com.altevia.mfshop.bean.order;

import java.util.List;

/**
 * An order of the order list. payPrice is in fen as a String, createTime a date string, newDate
 * the server time in ms. startTime, endTime, nowTime, countTime and timeText are the pay
 * countdown the list computes.
 */
public class KPLOrderlistBean {

    private String orderId;
    /** 1 全款, 2 分期 */
    private int typeCode;
    /**
     * Numeric status, with statusValue as its display text; the setter lets a row's status be
     * changed after parsing.
     */
    private int statusCode;
    private String statusValue;
    private String createTime;
    /**
     * Server time in ms, while createTime is a formatted date string, so only this value can be
     * used in time arithmetic.
     */
    private long newDate;
    /**
     * Fen kept as a String, so "12990" stands for 129.90 yuan and has to be parsed before any
     * arithmetic.
     */
    private String payPrice;
    /**
     * KPLOrderList also carries this value once per page; the setter lets the page value be copied
     * onto each row.
     */
    private int priceDisplayStyle;
    private List<ProductsBean> productLites;
    /**
     * startTime through timeText are written only through their setters, by the code that runs the
     * pay countdown.
     */
    private long startTime;
    private long endTime;
    private long nowTime;
    private long countTime;
    private String timeText;

    public String getOrderId() {
        return orderId;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getNewDate() {
        return newDate;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public int getPriceDisplayStyle() {
        return priceDisplayStyle;
    }

    public void setPriceDisplayStyle(int priceDisplayStyle) {
        this.priceDisplayStyle = priceDisplayStyle;
    }

    public List<ProductsBean> getProductLites() {
        return productLites;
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

    /**
     * A product of an order. Amounts are in fen.
     */
    public static class ProductsBean {

        private String orderProductId;
        private String productId;
        private String name;
        /**
         * Quantity as a String, whereas PaySuccessBean.Product keeps it as an int.
         */
        private String num;
        private long price;
        private String imagePath;
        /**
         * For an instalment product, downPaymentFee 2000, monthAmt 1000 and period 12 read as
         * 20.00 yuan down and 12 payments of 10.00 yuan.
         */
        private long downPaymentFee;
        private long monthAmt;
        private int period;

        public String getOrderProductId() {
            return orderProductId;
        }

        public String getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public long getPrice() {
            return price;
        }

        public String getImagePath() {
            return imagePath;
        }

        public long getDownPaymentFee() {
            return downPaymentFee;
        }

        public long getMonthAmt() {
            return monthAmt;
        }

        public int getPeriod() {
            return period;
        }
    }
}
