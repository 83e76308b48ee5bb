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

    /** The picked ids and the names joined with "-"; each level may be missing. */
    public static CityJson of(Province province, City city, County county, Street street) {
        CityJson cityJson = new CityJson();
        String area = "";
        if (province != null) {
            cityJson.setProvince(String.valueOf(province.id));
            area += province.name;
        }
        if (city != null) {
            cityJson.setCity(String.valueOf(city.id));
            area += "-" + city.name;
        }
        if (county != null) {
            cityJson.setCounty(String.valueOf(county.id));
            area += "-" + county.name;
        }
        if (street != null) {
            cityJson.setTown(String.valueOf(street.id));
            area += "-" + street.name;
        }
        cityJson.setArea(area);
        return cityJson;
    }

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
