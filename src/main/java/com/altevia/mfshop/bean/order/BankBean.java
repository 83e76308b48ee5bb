/*
 * Holds the default repayment card: bank code, display name, card number, mobile, holder name and
 * id number. It is Serializable, so it can be put into an Intent or Bundle. Only bankNo and
 * mobileNo have setters; the other fields stay as parsed.
 */
package com.altevia.mfshop.bean.order;

import java.io.Serializable;

/**
 * 默认还款卡. bankCode is the 1-based index into R.array.bank_name, as a String.
 */
public class BankBean implements Serializable {

    private String bankCode;
    private String bankDisplayName;
    private String bankNo;
    private String mobileNo;
    private String name;
    private String idNo;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankDisplayName() {
        return bankDisplayName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public String getIdNo() {
        return idNo;
    }
}
