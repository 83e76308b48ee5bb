/*
 * Groups cart products by provider. Each Shops entry holds a code, a name and a list of
 * EcomCartBean.ShopsBean items.
 */
package com.altevia.mfshop.bean.bill;

import com.google.gson.annotations.Expose;

import java.util.List;

public class StageListBean {

    @Expose
    public List<Shops> shops;

    public class Shops {
        @Expose
        public String providerCode;
        @Expose
        public String providerName;
        @Expose
        public List<com.altevia.mfshop.bean.bill.EcomCartBean.ShopsBean> products;
    }
}
