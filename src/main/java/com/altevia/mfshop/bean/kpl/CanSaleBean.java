/*
 * Reports whether SKUs can be sold. It holds four boolean checks: area restriction, check,
 * purchase and stock. It also holds three lists of SKU IDs that failed a check, sale or stock. It
 * only stores values, and callers combine the flags and lists themselves.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

/**
 * 根据skuId获取商品是否可售信息
 */

public class CanSaleBean extends BaseBean {

    /**
     * The getters are named isIsAreaRestrict and so on, so bean tools see these properties as
     * "isAreaRestrict", "isCheck" and so on.
     */
    private boolean isAreaRestrict;
    private boolean isCheck;
    private boolean isPurchase;
    private boolean isStock;
    /**
     * Lists of boxed Integer IDs; they may be null when absent, and an empty list is different
     * from a null one.
     */
    private List<Integer> notCheckSkuIds;
    private List<Integer> notSaleSkuIds;
    /**
     * The SKU IDs here are held apart from notSaleSkuIds; this class does not merge or remove
     * duplicates between the lists.
     */
    private List<Integer> notStockSkuIds;

    public boolean isIsAreaRestrict() {
        return isAreaRestrict;
    }

    public void setIsAreaRestrict(boolean isAreaRestrict) {
        this.isAreaRestrict = isAreaRestrict;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(boolean isPurchase) {
        this.isPurchase = isPurchase;
    }

    public boolean isIsStock() {
        return isStock;
    }

    public void setIsStock(boolean isStock) {
        this.isStock = isStock;
    }

    public List<Integer> getNotCheckSkuIds() {
        return notCheckSkuIds;
    }

    public void setNotCheckSkuIds(List<Integer> notCheckSkuIds) {
        this.notCheckSkuIds = notCheckSkuIds;
    }

    public List<Integer> getNotSaleSkuIds() {
        return notSaleSkuIds;
    }

    public void setNotSaleSkuIds(List<Integer> notSaleSkuIds) {
        this.notSaleSkuIds = notSaleSkuIds;
    }

    public List<Integer> getNotStockSkuIds() {
        return notStockSkuIds;
    }

    public void setNotStockSkuIds(List<Integer> notStockSkuIds) {
        this.notStockSkuIds = notStockSkuIds;
    }
}
