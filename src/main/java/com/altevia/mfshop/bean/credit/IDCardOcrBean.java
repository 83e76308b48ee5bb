package com.altevia.mfshop.bean.credit;

/**
 * 身份证识别结果. idBackOverDate is the expiry date as compact digits, e.g. "20301231".
 */
public class IDCardOcrBean {

    private String name;
    private String idNo;
    private String idBackOverDate;

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdBackOverDate() {
        return idBackOverDate;
    }
}
