/*
 * Describes one limited-sale product: name, image, identifiers, several price figures, stock and a
 * per-purchase value. The class only stores fields, and all numeric values default to 0 when
 * absent.
 */
package com.altevia.mfshop.bean.main;

import com.altevia.mfshop.bean.base.BaseBean;

public class LimitSaleBean extends BaseBean {


    /**
     * favourPrice : 58
     * imagePath : string
     * name : string
     * officialPrice : 140
     * productId : 0
     * salePrice : 0
     * singlePurchase : 0
     * skuId : 0
     */

    private long favourPrice;
    private String imagePath;
    private String name;
    private long officialPrice;
    private long productId;
    private long salePrice;
    /**
     * singlePurchase is the only int among the numeric fields, so its range is narrower than the
     * long fields around it.
     */
    private int singlePurchase;
    private long skuId;
    /**
     * jdPrice and stock do not appear in the sample above. When the source omits them, they read
     * as 0.
     */
    private long jdPrice;
    private long stock;

    public long getFavourPrice() {
        return favourPrice;
    }

    public void setFavourPrice(long favourPrice) {
        this.favourPrice = favourPrice;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getOfficialPrice() {
        return officialPrice;
    }

    public void setOfficialPrice(long officialPrice) {
        this.officialPrice = officialPrice;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public int getSinglePurchase() {
        return singlePurchase;
    }

    public void setSinglePurchase(int singlePurchase) {
        this.singlePurchase = singlePurchase;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public long getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(long jdPrice) {
        this.jdPrice = jdPrice;
    }
}
