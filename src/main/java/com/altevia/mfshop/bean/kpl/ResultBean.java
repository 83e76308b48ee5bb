/*
 * Pairs an int skuId with a describe text, set together through the single constructor or one at a
 * time with the setters.
 */
package com.altevia.mfshop.bean.kpl;

public class ResultBean {

    /**
     * skuId : 354115066
     * describe : 春节不打烊
     */

    private int skuId;
    private String describe;

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ResultBean(int skuId, String describe) {
        this.skuId = skuId;
        this.describe = describe;
    }
}
