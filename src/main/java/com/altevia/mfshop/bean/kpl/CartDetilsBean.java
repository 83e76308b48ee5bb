package com.altevia.mfshop.bean.kpl;

/**
 * One item added to the cart ("shoppingCartDetils"): the sku, the delivery area and the count.
 */
public class CartDetilsBean {

    private int productId;
    private int province;
    private int city;
    private int county;
    private int town;
    private String linkAddress;
    private int number;

    public CartDetilsBean(int productId, int province, int city, int county, int town, String linkAddress, int number) {
        this.productId = productId;
        this.province = province;
        this.city = city;
        this.county = county;
        this.town = town;
        this.linkAddress = linkAddress;
        this.number = number;
    }
}
