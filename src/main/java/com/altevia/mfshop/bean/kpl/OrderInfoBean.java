/*
 * Bundles what the order page needs into one Serializable object. The two-argument constructor
 * leaves cartIds null, and a cart checkout fills it through setCartIds.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.mine.MyAddressBean;

import java.io.Serializable;
import java.util.List;

/**
 * What goes to the order page: the delivery address, the skus and, from the cart, the cart ids.
 */
public class OrderInfoBean implements Serializable {

    /**
     * Serializing the bean also serializes this address, the two lists and their elements, so each
     * of them must be serializable.
     */
    private MyAddressBean addressBean;
    private List<SkuIdsBean> skuIds;
    private List<Integer> cartIds;

    public OrderInfoBean() {
    }

    public OrderInfoBean(MyAddressBean addressBean, List<SkuIdsBean> skuIds) {
        this.addressBean = addressBean;
        this.skuIds = skuIds;
    }

    public MyAddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(MyAddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public List<SkuIdsBean> getSkuIds() {
        return skuIds;
    }

    public void setSkuIds(List<SkuIdsBean> skuIds) {
        this.skuIds = skuIds;
    }

    public List<Integer> getCartIds() {
        return cartIds;
    }

    public void setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }
}
