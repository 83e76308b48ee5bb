/*
 * Holds per-product counters for how often a product was viewed and added to the cart, as strings
 * on top of BaseBean.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

public class OrderTrackBean extends BaseBean {

    /**
     * addShopCarTimes : 105
     * productId : 5188228
     * lookedTimes : 212
     */

    private String addShopCarTimes;
    /**
     * productId is a String here, unlike the int productId in Products, so matching the two needs
     * a conversion.
     */
    private String productId;
    private String lookedTimes;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLookedTimes() {
        return lookedTimes;
    }

    public void setLookedTimes(String lookedTimes) {
        this.lookedTimes = lookedTimes;
    }

    public String getAddShopCarTimes() {
        return addShopCarTimes;
    }

    public void setAddShopCarTimes(String addShopCarTimes) {
        this.addShopCarTimes = addShopCarTimes;
    }
}
