/*
 * Carries one sku to the order page. The eight-argument constructor fills the product fields, and
 * the setters add cartId and the two time Strings for a cart line. Several fields have setters but
 * no getters.
 */
package com.altevia.mfshop.bean.kpl;

import java.io.Serializable;

/**
 * A sku going to the order page, from the detail page or the cart. price is in fen; sale is false
 * when it can't be bought for the chosen area.
 */
public class SkuIdsBean implements Serializable {

    private int skuId;
    private int num;
    private String imagePath;
    private String weight;
    /**
     * sale has no setter, so a bean built with the no-argument constructor always reads isSale()
     * false.
     */
    private boolean sale;
    private String title;
    private String discribe;
    /**
     * A double in fen, for example 129900.0 for 1299.00 yuan.
     */
    private double price;
    /**
     * Stays 0 unless setCartId is called; the eight-argument constructor does not set it.
     */
    private int cartId;
    private String addShopCarTimes;
    private String lookedTimes;

    /**
     * Leaves every field at its default (0, false or null) for the setters to fill.
     */
    public SkuIdsBean() {
    }

    public SkuIdsBean(int skuId, int num, String imagePath, String weight, boolean sale, String title,
                      String discribe, double price) {
        this.skuId = skuId;
        this.num = num;
        this.imagePath = imagePath;
        this.weight = weight;
        this.sale = sale;
        this.title = title;
        this.discribe = discribe;
        this.price = price;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isSale() {
        return sale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiscribe(String discribe) {
        this.discribe = discribe;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public void setAddShopCarTimes(String addShopCarTimes) {
        this.addShopCarTimes = addShopCarTimes;
    }

    public void setLookedTimes(String lookedTimes) {
        this.lookedTimes = lookedTimes;
    }
}
