/*
 * Holds a checked flag and a title for one selectable item, both public and mutable.
 */
package com.altevia.mfshop.bean.base;

public class ItemSelectionBean {
    public boolean isChecked;
    public String title;

    public ItemSelectionBean(boolean isChecked, String title) {
        this.isChecked = isChecked;
        this.title = title;
    }
}
