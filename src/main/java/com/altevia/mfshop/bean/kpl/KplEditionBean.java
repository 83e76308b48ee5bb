/*
 * Describes a product's spec grid as nested lists: each spec lists its values, and each value
 * lists the sku ids that have it. A sku matching one pick per spec is an id found in every picked
 * value's list; for example 黑 [101, 102] and 64G [102, 103] give 102.
 */
package com.altevia.mfshop.bean.kpl;

import java.util.List;

/**
 * The specs of a product: per spec (颜色, 版本 …) its values and the sku ids having each value.
 */
public class KplEditionBean {

    private List<ProductSimilarLisBean> productSimilarLis;

    public List<ProductSimilarLisBean> getProductSimilarLis() {
        return productSimilarLis;
    }

    public static class ProductSimilarLisBean {

        private String saleName;
        private List<ProductSaleTypeLiBean> productSaleTypeLi;

        public String getSaleName() {
            return saleName;
        }

        public List<ProductSaleTypeLiBean> getProductSaleTypeLi() {
            return productSaleTypeLi;
        }

        public static class ProductSaleTypeLiBean {

            private String saleValue;
            private List<Integer> productIds;

            public String getSaleValue() {
                return saleValue;
            }

            public List<Integer> getProductIds() {
                return productIds;
            }
        }
    }
}
