package com.altevia.mfshop.bean.kpl;

/**
 * A banner of the old category home. productId is a decimal String.
 */
public class BannerBean {

    private String imgerUrl;
    private String linkUrl;
    private String productId;

    public String getImgerUrl() {
        return imgerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProductId() {
        return productId;
    }
}
