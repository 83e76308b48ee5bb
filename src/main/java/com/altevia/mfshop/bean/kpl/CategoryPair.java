package com.altevia.mfshop.bean.kpl;

/**
 * A first-level category of the category page; selected marks the one shown.
 */
public class CategoryPair {

    private long categoryId;
    private String categoryName;
    /** "id,id" */
    private String jdCategoryIds;
    private boolean selected;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getJdCategoryIds() {
        return jdCategoryIds;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
