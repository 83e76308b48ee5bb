/*
 * Collects one click to send. It has only setters, so its values leave only through whatever
 * serializes it.
 */
package com.altevia.mfshop.bean.kpl;

/**
 * A product click for /product/click.json. mode 1 product, 2 keyword; origin 1 cart button,
 * 2 detail view.
 */
public class ProductStatisticsBean {

    private String clickDate;
    private int productId;
    private long mode;
    private long origin;
    /**
     * keyword matters for mode 2; with mode 1, productId names the product.
     */
    private String keyword;

    public void setClickDate(String clickDate) {
        this.clickDate = clickDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public void setOrigin(long origin) {
        this.origin = origin;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
