/*
 * Holds the response to creating an order: its ids, pay price, a pass flag and three quota
 * figures, each read and written directly.
 */
package com.altevia.mfshop.bean.order;

public class OrderCreateBean {
    /**
     * 已用额度
     */
    private int usedPosition;
    /**
     * 剩余额度
     */
    private int remnantPosition;
    /**
     * orderId is an int while orderNo is a String; both are stored as given, with no check that
     * they refer to the same order.
     */
    private int orderId;
    private int payPrice;
    private String orderNo;
    private boolean collectionPass;

    public int getUsedPosition() {
        return usedPosition;
    }

    public void setUsedPosition(int usedPosition) {
        this.usedPosition = usedPosition;
    }

    public int getRemnantPosition() {
        return remnantPosition;
    }

    public void setRemnantPosition(int remnantPosition) {
        this.remnantPosition = remnantPosition;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isCollectionPass() {
        return collectionPass;
    }

    public void setCollectionPass(boolean collectionPass) {
        this.collectionPass = collectionPass;
    }
    /**
     * Typed long, unlike the int quota fields above it, so values beyond the int range fit here
     * but not in usedPosition or remnantPosition.
     */
    private long totalPrice; //总额度

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
}
