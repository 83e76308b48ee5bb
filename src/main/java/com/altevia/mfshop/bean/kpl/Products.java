/*
 * Product card data like NewPeopleProducts, plus a long preferential amount and an int productId,
 * with a toString that prints every field.
 */
package com.altevia.mfshop.bean.kpl;

public class Products {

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
    /**
     * preferential and productId are primitives, so they never hold null and read 0 until set.
     */
    private long preferential;
    private String imgerUrl;
    private String type;
    private String typeVal;
    private String jdPrice;
    private String salePrice;
    private String monthPayment;
    private String monthlySales;
    private int productId;

    public long getPreferential() {
        return preferential;
    }

    public void setPreferential(long preferential) {
        this.preferential = preferential;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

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

    /**
     * Prints all ten fields, quoting the string ones, so a null string shows as name='null'.
     * preferential appears after salePrice rather than in declaration order, and numbers print
     * unquoted, as in preferential=0, productId=12.
     */
    @Override
    public String toString() {
        return "Products{" +
                "name='" + name + '\'' +
                ", imgerUrl='" + imgerUrl + '\'' +
                ", type='" + type + '\'' +
                ", typeVal='" + typeVal + '\'' +
                ", jdPrice='" + jdPrice + '\'' +
                ", salePrice='" + salePrice + '\'' +
                ", preferential=" + preferential +
                ", monthPayment='" + monthPayment + '\'' +
                ", monthlySales='" + monthlySales + '\'' +
                ", productId=" + productId +
                '}';
    }
}
