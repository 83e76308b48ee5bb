package com.altevia.mfshop.bean.main;

/**
 * A search hit as ProductSorter orders it. price is a decimal String.
 */
public class SearchBean {

    private String price;

    public String getPrice() {
        return price;
    }
}
