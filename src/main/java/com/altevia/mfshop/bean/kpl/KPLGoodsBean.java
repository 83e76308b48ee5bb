package com.altevia.mfshop.bean.kpl;

/**
 * A product of a search or recommendation list. salePrice and monthPaymentOnlyDisplay are fen as
 * Strings; preferentialPrice is the price cut in fen. activityType "1" 直降, "11" 新人专享.
 */
public class KPLGoodsBean {

    private int id;
    private String name;
    private String imagePath;
    private String salePrice;
    private double preferentialPrice;
    private String activityType;
    private String monthPaymentOnlyDisplay;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getMonthPaymentOnlyDisplay() {
        return monthPaymentOnlyDisplay;
    }
}
