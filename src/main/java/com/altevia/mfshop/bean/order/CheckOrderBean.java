/*
 * Carries a per-product check result: a product id, a state code, a stock count, four boolean
 * outcome flags and three lists of product ids. Each flag field is reachable through two
 * getter/setter name pairs that share that one field, and every accessor just stores or returns
 * the value given.
 */
package com.altevia.mfshop.bean.order;

import java.util.List;

public class CheckOrderBean {


    /**
     * productId : 100000352
     * state : 0
     * stock : 104
     * isStock : false
     * isAreaRestrict : false
     * isCheck : false
     * isPurchase : false
     */

    private long productId;
    /**
     * state is a bare int code; no constants for its values are defined here.
     */
    private int state;
    private int stock;
    private boolean isStock;
    private boolean isAreaRestrict;
    private boolean isCheck;
    private boolean isPurchase;
    /**
     * The id lists stay null until a setter runs, so readers must handle null as well as empty;
     * the setters keep the caller's list itself, not a copy.
     */
    private  List<Integer> notStockProductIds ; //无货集合
    private  List<Integer> notSaleProductIds; //下架集合

    public boolean isIsStock() {
        return isStock;
    }

    public void setIsStock(boolean isStock) {
        this.isStock = isStock;
    }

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


    public List<Integer> getNotCheckProductIds() {
        return notCheckProductIds;
    }

    public void setNotCheckProductIds(List<Integer> notCheckProductIds) {
        this.notCheckProductIds = notCheckProductIds;
    }

    /**
     * Declared below its accessors, which Java allows; like the other list fields it is null until
     * set.
     */
    private  List<Integer> notCheckProductIds ; //需要重新校验进件码集合



    public List<Integer> getNotStockProductIds() {
        return notStockProductIds;
    }

    public void setNotStockProductIds(List<Integer> notStockProductIds) {
        this.notStockProductIds = notStockProductIds;
    }

    public List<Integer> getNotSaleProductIds() {
        return notSaleProductIds;
    }

    public void setNotSaleProductIds(List<Integer> notSaleProductIds) {
        this.notSaleProductIds = notSaleProductIds;
    }

    public boolean isStock() {
        return isStock;
    }

    /**
     * This boolean overload writes isStock, not the int stock field; a boolean argument is needed
     * to reach it, since an int argument selects setStock(int) instead.
     */
    public void setStock(boolean stock) {
        isStock = stock;
    }

    public boolean isAreaRestrict() {
        return isAreaRestrict;
    }

    public void setAreaRestrict(boolean areaRestrict) {
        isAreaRestrict = areaRestrict;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
