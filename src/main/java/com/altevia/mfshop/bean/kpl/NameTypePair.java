package com.altevia.mfshop.bean.kpl;

/**
 * A category tab of the old home page; type holds its category id as a decimal String.
 */
public class NameTypePair {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
