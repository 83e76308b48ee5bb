/*
 * Cart response extending BaseBean with a list of CartBean entries and a supported payment type
 * string.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class ShoppingCartBean extends BaseBean{

    @Expose
    List<CartBean> shoppingCartDetails;

    private String supportPaymentType;

    public List<CartBean> getShoppingCartDetails() {
        return shoppingCartDetails;
    }

    public void setShoppingCartDetails(List<CartBean> shoppingCartDetails) {
        this.shoppingCartDetails = shoppingCartDetails;
    }

    public String getSupportPaymentType() {
        return supportPaymentType;
    }

    public void setSupportPaymentType(String supportPaymentType) {
        this.supportPaymentType = supportPaymentType;
    }
}
