package com.altevia.mfshop.bean.kpl;

/**
 * The delivery area sent as "city" with the product detail and stock check: region ids and the
 * linkAddress "省-市-区[-街道]". town is 0 when no street is chosen.
 */
public class AreaBean {

    private int province;
    private int city;
    private int county;
    private int town;
    private String linkAddress;

    public AreaBean(int province, int city, int county, int town, String linkAddress) {
        this.province = province;
        this.city = city;
        this.county = county;
        this.town = town;
        this.linkAddress = linkAddress;
    }
}
