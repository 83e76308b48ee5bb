package com.altevia.mfshop.bean.kpl;

/**
 * The detail page urls of a product, posted to the detail tab: introduction (infoUrl) and param
 * (paramUrl).
 */
public class DetailBean {

    private String introduction;
    private String param;

    public DetailBean(String introduction, String param) {
        this.introduction = introduction;
        this.param = param;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getParam() {
        return param;
    }
}
