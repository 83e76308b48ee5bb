package com.altevia.mfshop.bean.kpl;

/**
 * A province of the region picker.
 */
public class Province {

    public int id;
    public String name;

    public Province(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
