package com.altevia.mfshop.bean.order;

/**
 * A product of an order, as the invoice supplement lists it.
 */
public class OrderListGoodsBean {

    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }
}
