/*
 * Maps a cart response made of a message, a result kept as a string, and a list of product
 * entries. ShopsBean is public and static, so StageListBean reuses it for each shop's products.
 */
package com.altevia.mfshop.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

public class EcomCartBean {
    @Expose
    public String displayInfo;
    @Expose
    public String operationResult;
    @Expose
    public List<ShopsBean> shops;

    public static class ShopsBean {
        @Expose
        public String keywords;
        @Expose
        public String remainingQty;
        @Expose
        public String productId;
        @Expose
        public String productName;
        @Expose
        public String productUrl;
        @Expose
        public String shopName;
        @Expose
        public String providerName;
        /**
         * Prices and the other amounts arrive as strings, so any arithmetic has to parse them
         * first.
         */
        @Expose
        public String price;
        @Expose
        public String originalPrice;
        @Expose
        public String introduce;// 提示信息
        @Expose
        public String monthPay;// 每期还款(月付金额)
        @Expose
        public String productImageUrl;
    }
}
