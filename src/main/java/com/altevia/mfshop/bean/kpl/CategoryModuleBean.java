package com.altevia.mfshop.bean.kpl;

import java.util.List;

/**
 * A category module of the old home page: its banner and its products.
 */
public class CategoryModuleBean {

    private BannerBean banner;
    private List<ProductBean> products;

    public BannerBean getBanner() {
        return banner;
    }

    public List<ProductBean> getProducts() {
        return products;
    }

    /**
     * salePrice is in fen; jdPrice is the list price as a String.
     */
    public static class ProductBean {

        private int productId;
        private String name;
        private String imgerUrl;
        private String jdPrice;
        private long salePrice;

        public int getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getImgerUrl() {
            return imgerUrl;
        }

        public String getJdPrice() {
            return jdPrice;
        }

        public long getSalePrice() {
            return salePrice;
        }
    }
}
