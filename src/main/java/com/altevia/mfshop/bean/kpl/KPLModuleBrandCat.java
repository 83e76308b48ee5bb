/*
 * Holds one read-only entry of an old home template. A single entry can fill productId, brandId
 * and categoryId, and any of them left unset reads 0, so the kind of entry decides which one
 * matters.
 */
package com.altevia.mfshop.bean.kpl;

/**
 * An entry of an old home template: a product, brand or category. Prices are in fen; invalid 0
 * means the sale is on.
 */
public class KPLModuleBrandCat {

    private String name;
    private String imgerUrl;
    private long productId;
    private long brandId;
    private long categoryId;
    private String description;
    private String jumpAddress;
    /**
     * salePrice and jdSalePrice are both in fen, so 9900 beside 12900 shows 99.00 next to 129.00.
     */
    private long salePrice;
    private long jdSalePrice;
    private long monthPayment;
    private int invalid;

    public String getName() {
        return name;
    }

    public String getImgerUrl() {
        return imgerUrl;
    }

    public long getProductId() {
        return productId;
    }

    public long getBrandId() {
        return brandId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getJdSalePrice() {
        return jdSalePrice;
    }

    public long getMonthPayment() {
        return monthPayment;
    }

    public int getInvalid() {
        return invalid;
    }
}
