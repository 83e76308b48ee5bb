/*
 * Paged order-list response that adds a goods list and four paging counters to BaseBean.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class OrderListBean extends BaseBean {

    /**
     * pageSize : 8
     * pageCount : 1
     * pageIndex : 1
     * resultCount : 8
     */

@Expose
    @SerializedName("productGoods")
    private List<KPLGoodsBean> lis;

    /**
     * The paging counters are strings with no accessors, so only reflection, as Gson uses, can
     * read or fill them.
     */
    @Expose
    private String pageSize;
    @Expose
    private String pageCount;
    @Expose
    private String pageIndex;

    @Expose
    private String resultCount;

}
