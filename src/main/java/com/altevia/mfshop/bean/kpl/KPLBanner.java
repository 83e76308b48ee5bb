package com.altevia.mfshop.bean.kpl;

/**
 * A banner of the old home and shop pages. productId is a decimal String.
 */
public class KPLBanner {

    private String bannerImgerUrl;
    private String bannerLinkUrl;
    private String jumpAddress;
    private String productId;

    public String getBannerImgerUrl() {
        return bannerImgerUrl;
    }

    public String getBannerLinkUrl() {
        return bannerLinkUrl;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public String getProductId() {
        return productId;
    }
}
