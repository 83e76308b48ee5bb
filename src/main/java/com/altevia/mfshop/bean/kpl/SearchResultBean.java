package com.altevia.mfshop.bean.kpl;

import java.util.List;

/**
 * One page of a product search. pageCount is the number of pages, as a String.
 */
public class SearchResultBean {

    private String pageCount;
    private List<KPLGoodsBean> lis;

    public String getPageCount() {
        return pageCount;
    }

    public List<KPLGoodsBean> getLis() {
        return lis;
    }
}
