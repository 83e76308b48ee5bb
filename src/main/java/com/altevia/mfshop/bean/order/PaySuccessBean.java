/*
 * Carries the pay-success result: receiver name, mobile and address, and the products of the paid
 * order. Both the outer class and Product are Serializable, so the whole result can be put into an
 * Intent or Bundle as one object. OrderDetailBean uses the same Product type for its own product
 * list.
 */
package com.altevia.mfshop.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 支付成功: the receiver and the goods paid for.
 */
public class PaySuccessBean implements Serializable {

    private String name;
    private String custMoblie;
    private String address;
    private List<Product> products;

    public String getName() {
        return name;
    }

    public String getCustMoblie() {
        return custMoblie;
    }

    public String getAddress() {
        return address;
    }

    public List<Product> getProducts() {
        return products;
    }

    /**
     * A product of a paid order. Amounts are in fen.
     */
    public static class Product implements Serializable {

        private String productId;
        private String name;
        private String imagePath;
        /**
         * Quantity as an int, where KPLOrderlistBean.ProductsBean keeps it as a String.
         */
        private int number;
        /**
         * price and salePrice are separate fen values; for example, 12900 is 129.00 yuan.
         */
        private long price;
        private long salePrice;
        private long downPaymentFee;
        private long monthAmt;
        /**
         * Number of instalments that monthAmt is paid over.
         */
        private int period;

        public String getProductId() {
            return productId;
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

        public long getPrice() {
            return price;
        }

        public long getSalePrice() {
            return salePrice;
        }

        public long getDownPaymentFee() {
            return downPaymentFee;
        }

        public long getMonthAmt() {
            return monthAmt;
        }

        public int getPeriod() {
            return period;
        }
    }
}
