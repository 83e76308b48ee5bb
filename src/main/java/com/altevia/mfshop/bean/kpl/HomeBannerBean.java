package com.altevia.mfshop.bean.kpl;

/**
 * A banner of the old home page. type says what a click opens: 1 category, 2 brand, 3 product,
 * 4 web page, 5 keyword search.
 */
public class HomeBannerBean {

    private String type;
    private String categoryId;
    private String brandId;
    private int productId;
    private String linkUrl;
    private String keyWord;

    public String getType() {
        return type;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public int getProductId() {
        return productId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getKeyWord() {
        return keyWord;
    }
}
