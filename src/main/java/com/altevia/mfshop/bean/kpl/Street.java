package com.altevia.mfshop.bean.kpl;

/**
 * A street (街道/镇) of the region picker.
 */
public class Street {

    public int id;
    public String name;

    public Street(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
