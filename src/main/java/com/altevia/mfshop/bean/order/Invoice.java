package com.altevia.mfshop.bean.order;

/**
 * 发票 of an order, as the order detail shows it.
 */
public class Invoice {

    private String type;
    private String raised;
    private String contentType;
    private String email;

    public String getType() {
        return type;
    }

    public String getRaised() {
        return raised;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEmail() {
        return email;
    }
}
