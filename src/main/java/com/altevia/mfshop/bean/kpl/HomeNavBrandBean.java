package com.altevia.mfshop.bean.kpl;

/**
 * A brand of the navigation strip on the search result page.
 */
public class HomeNavBrandBean {

    private int id;
    private String chName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getChName() {
        return chName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
