package com.altevia.mfshop.bean.order;

import java.io.Serializable;

/**
 * A product of the checkout budget. Amounts are in fen; notSale marks one that can't be sold to
 * the chosen address.
 */
public class ProductLitesBean implements Serializable {

    private String name;
    private String imagePath;
    private int num;
    private long salePrice;
    private long downPaymentFee;
    private long monthAmt;
    private int period;
    private boolean notSale;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getNum() {
        return num;
    }

    public long getSalePrice() {
        return salePrice;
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

    public boolean isNotSale() {
        return notSale;
    }

    public void setNotSale(boolean notSale) {
        this.notSale = notSale;
    }
}
