/*
 * Carries one product card's display data as strings: name, image link, a type label with its
 * paired typeVal code, two prices, a monthly payment and a sales text. It has only get/set pairs
 * and the default constructor, so a new instance has every field null.
 */
package com.altevia.mfshop.bean.kpl;

public class NewPeopleProducts {

    /**
     * name : EOS中文社区
     * type : 新人专享
     * typeVal : 4
     * jdPrice : 222
     * salePrice : 2222
     * monthPayment : 1222
     * monthlySales : 3232次购买
     */

    private String name;
    private String imgerUrl;
    private String type;
    /**
     * typeVal is text, so comparing it with a code needs equals on the string, for example "4",
     * rather than ==, and parsing if a number is wanted.
     */
    private String typeVal;
    private String jdPrice;
    private String salePrice;
    private String monthPayment;
    private String monthlySales;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgerUrl() {
        return imgerUrl;
    }

    public void setImgerUrl(String imgerUrl) {
        this.imgerUrl = imgerUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeVal() {
        return typeVal;
    }

    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    public String getJdPrice() {
        return jdPrice;
    }

    public void setJdPrice(String jdPrice) {
        this.jdPrice = jdPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getMonthPayment() {
        return monthPayment;
    }

    public void setMonthPayment(String monthPayment) {
        this.monthPayment = monthPayment;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }
}
