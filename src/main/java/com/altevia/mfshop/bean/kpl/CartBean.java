/*
 * Carries one cart line between the server and the cart screen. Most fields only have getters,
 * while cartId, productId, number and limitQuantity also have setters, so a caller can change a
 * line or build one from scratch. The bean holds no logic and checks nothing it is given.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.order.CheckOrderBean;

/**
 * A cart line. salePrice is in fen; limitQuantity 0 means no limit of its own. The cart update
 * call sends this bean with only number, cartId and productId set.
 */
public class CartBean {

    private int cartId;
    private long productId;
    private String name;
    private String imagePath;
    private int number;
    /**
     * A long in fen, so 129900 reads as 1299.00 yuan; divide by 100 to show yuan.
     */
    private long salePrice;
    private float monthPaymentOnlyDisplay;
    private int limitQuantity;
    /** 1 新人专享 */
    private int isNewPerson;
    private int is7ToReturn;
    private String describe;
    private String weight;
    /**
     * Both times are plain Strings; the bean neither parses them nor fixes a format.
     */
    private String createdTime;
    private String lookedTime;
    /** state 1 = preselected */
    private CheckOrderBean shoppingCartDetails;

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The setter checks nothing, neither limitQuantity nor zero or negative counts, so the caller
     * must keep the count in bounds.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public float getMonthPaymentOnlyDisplay() {
        return monthPaymentOnlyDisplay;
    }

    public int getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(int limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public int getIsNewPerson() {
        return isNewPerson;
    }

    public int getIs7ToReturn() {
        return is7ToReturn;
    }

    public String getDescribe() {
        return describe;
    }

    public String getWeight() {
        return weight;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getLookedTime() {
        return lookedTime;
    }

    public CheckOrderBean getShoppingCartDetails() {
        return shoppingCartDetails;
    }
}
