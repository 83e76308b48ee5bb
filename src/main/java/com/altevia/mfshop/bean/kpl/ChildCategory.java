/*
 * Pairs a category label with an int icon resource ID, and can be built with both values or empty.
 */
package com.altevia.mfshop.bean.kpl;

public class ChildCategory {
    private int iconResId;
    private String typeStr;

    /**
     * The label comes first and the icon ID second, the reverse of the field order, so check the
     * argument order when calling it.
     */
    public ChildCategory(String typeStr, int iconResId) {
        this.typeStr = typeStr;
        this.iconResId = iconResId;
    }

    /**
     * Leaves typeStr null and iconResId 0 until the setters are called.
     */
    public ChildCategory() {
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
