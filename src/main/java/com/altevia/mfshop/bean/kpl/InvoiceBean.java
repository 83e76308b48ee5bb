package com.altevia.mfshop.bean.kpl;

import java.io.Serializable;

/**
 * The invoice asked for at checkout. titleType 1 personal, 2 company; for a company, title is
 * the company name (单位) and ghfnsrsbh its tax number (税号).
 */
public class InvoiceBean implements Serializable {

    private int invoiceType;
    private int contentType;
    private int titleType;
    private String title;
    private String ghfnsrsbh;
    private String email;

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGhfnsrsbh(String ghfnsrsbh) {
        this.ghfnsrsbh = ghfnsrsbh;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDw() {
        return title;
    }

    public String getTax() {
        return ghfnsrsbh;
    }
}
