package com.altevia.mfshop.bean.kpl;

/**
 * A city of the region picker.
 */
public class City {

    public int id;
    public String name;

    public City(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
