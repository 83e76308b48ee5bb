/*
 * Holds one resource of a home module. genre picks which target field a click uses (categoryId,
 * brandId, productId, linkUrl or keyword), and type picks how the resource is shown. Only id has a
 * setter; every other field is read-only.
 */
package com.altevia.mfshop.bean.kpl;

/**
 * A resource of a home module. genre: 1 category, 2 brand, 3 product, 4 web page, 5 keyword;
 * type: 3 goods, 6 banner. Prices are in fen; preference 2 shows the price cut.
 */
public class ModelResource {

    private int id;
    private String name;
    private String imgUrl;
    private int genre;
    private int type;
    private int productId;
    private long categoryId;
    private long brandId;
    private String linkUrl;
    private String keyword;
    /**
     * The price fields use different types: favourPrice is a float, preferential a double, and the
     * rest are longs in fen, such as a salePrice of 9900 for 99.00.
     */
    private float favourPrice;
    private double preferential;
    private int preference;
    private float monthPaymentOnlyDisplay;
    private long customOriginalPrice;
    private long salePrice;
    /**
     * Its getter is getJDPrice, matching the field name as written.
     */
    private long JDPrice;

    public int getId() {
        return id;
    }

    /**
     * This is the only setter, so a caller can reassign the id after loading.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getGenre() {
        return genre;
    }

    public int getType() {
        return type;
    }

    public int getProductId() {
        return productId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getBrandId() {
        return brandId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getKeyword() {
        return keyword;
    }

    public float getFavourPrice() {
        return favourPrice;
    }

    public double getPreferential() {
        return preferential;
    }

    public int getPreference() {
        return preference;
    }

    public float getMonthPaymentOnlyDisplay() {
        return monthPaymentOnlyDisplay;
    }

    public long getCustomOriginalPrice() {
        return customOriginalPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getJDPrice() {
        return JDPrice;
    }
}
