package com.altevia.mfshop.bean.kpl;

/**
 * A category of the navigation strip on the search result page.
 */
public class HomeNavCatsBean {

    private int id;
    private String categoryName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
