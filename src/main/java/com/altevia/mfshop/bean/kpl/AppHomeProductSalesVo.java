/*
 * Holds the sale and activity settings shown for a home-page product. One group covers sale state,
 * type, favour price and preferential amount. The other covers activity state, effective and
 * expiration times, and the limit per single purchase. toString reports only the first group.
 */
package com.altevia.mfshop.bean.kpl;

public class AppHomeProductSalesVo {

    /**
     * These four fields are public, so they can be changed directly as well as through the getters
     * and setters below.
     */
    public boolean isSales;
    public String type;
    /**
     * Int amounts; the unit is not fixed here.
     */
    public int favourPrice;
    public int preferential;

    public boolean isSales() {
        return isSales;
    }

    public void setSales(boolean sales) {
        isSales = sales;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFavourPrice() {
        return favourPrice;
    }

    public void setFavourPrice(int favourPrice) {
        this.favourPrice = favourPrice;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    /**
     * Unlike the fields above, this second group is private and can only be reached through its
     * accessors.
     */
    private boolean isActivities;
    /**
     * Times are held as longs; their unit and epoch are not fixed here, and effectiveTime is not
     * checked to be earlier than expiratoinTime.
     */
    private long effectiveTime;
    private long expiratoinTime;
    /**
     * 单次购买的限制数目
     */
    private int singlePurchase;

    public boolean isActivities() {
        return isActivities;
    }

    public void setActivities(boolean activities) {
        isActivities = activities;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getExpiratoinTime() {
        return expiratoinTime;
    }

    public void setExpiratoinTime(long expiratoinTime) {
        this.expiratoinTime = expiratoinTime;
    }

    public int getSinglePurchase() {
        return singlePurchase;
    }

    public void setSinglePurchase(int singlePurchase) {
        this.singlePurchase = singlePurchase;
    }

    @Override
    public String toString() {
        // Prints only isSales, type, favourPrice and preferential; the activity fields and
        // singlePurchase do not appear in the output.
        return "AppHomeProductSalesVo{" +
                "isSales=" + isSales +
                ", type='" + type + '\'' +
                ", favourPrice=" + favourPrice +
                ", preferential=" + preferential +
                '}';
    }
}
