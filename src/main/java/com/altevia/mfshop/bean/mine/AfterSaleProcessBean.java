/*
 * Holds one after-sale record for a list: its id, product image and name, application time, and a
 * numeric status.
 */
package com.altevia.mfshop.bean.mine;

/**
 * 售后流程
 */
public class AfterSaleProcessBean {
    /**
     * applytime : 0
     * 售后状态
     * 10001  未处理  20001  商家已受理  30001 已完成    40001已取消  50001  被拒绝   60001客户取消
     */

    private int afterSaleId;
    private String imagePath;
    /**
     * applytime is a long, and the sample shows 0. Its unit is not set in this class.
     */
    private long applytime;
    /**
     * The status is stored as a raw int with no mapping here. A code outside the listed values
     * passes through unchanged, and an absent value reads as 0, which matches none of them.
     */
    private int afterSaleStatus;
    private String name;


    public int getAfterSaleId() {
        return afterSaleId;
    }

    public void setAfterSaleId(int afterSaleId) {
        this.afterSaleId = afterSaleId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public long getApplytime() {
        return applytime;
    }

    public void setApplytime(long applytime) {
        this.applytime = applytime;
    }

    public int getAfterSaleStatus() {
        return afterSaleStatus;
    }

    public void setAfterSaleStatus(int afterSaleStatus) {
        this.afterSaleStatus = afterSaleStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
