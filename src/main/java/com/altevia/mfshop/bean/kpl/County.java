package com.altevia.mfshop.bean.kpl;

/**
 * A county (区/县) of the region picker.
 */
public class County {

    public int id;
    public String name;

    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
