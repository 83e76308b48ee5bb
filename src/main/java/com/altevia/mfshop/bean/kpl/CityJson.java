package com.altevia.mfshop.bean.kpl;

/**
 * The picked region handed to the return-goods page: region ids as Strings and the names joined
 * with "-".
 */
public class CityJson {

    private String province;
    private String city;
    private String county;
    private String town;
    private String area;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
