/*
 * Carries a trade number and a payment URL as plain strings on top of BaseBean. Unlike the beans
 * in the base package, neither field has @Expose.
 */
package com.altevia.mfshop.bean.bill;

import com.altevia.mfshop.bean.base.BaseBean;

public class PrePayTypeBean extends BaseBean {

    private String jdTradeNo;
    private String aliPayUrl;

    public String getJdTradeNo() {
        return jdTradeNo;
    }

    public void setJdTradeNo(String jdTradeNo) {
        this.jdTradeNo = jdTradeNo;
    }

    public String getAliPayUrl() {
        return aliPayUrl;
    }

    public void setAliPayUrl(String aliPayUrl) {
        this.aliPayUrl = aliPayUrl;
    }
}
