/*
 * Holds a product's detail as loaded, plus a sale countdown kept beside it. Most fields are
 * read-only. currentTime, effectiveTime, expiratoinTime and the countdown fields also have
 * setters, so a caller can move the clock and the window and rewrite the countdown on the same
 * object. The bean keeps no link between activityTag and the times, and computes none of the
 * countdown values itself.
 */
package com.altevia.mfshop.bean.kpl;

import java.util.List;

/**
 * 商品详情. Amounts are in fen, times in ms. activityTag, countTime, hours, minutes and second are
 * the sale countdown the detail page computes.
 */
public class KplGoodDetailBean {

    private int productId;
    private String name;
    private long salePrice;
    /**
     * monthPayment is a long in fen, while monthPaymentOnlyDisplay is a float; they are separate
     * fields and nothing here derives one from the other.
     */
    private long monthPayment;
    private float monthPaymentOnlyDisplay;
    private long downPaymentFee;
    private long commissionChargeFee;
    /**
     * imagePath is a single path; images is a separate list in which each ImagesBean holds one
     * path.
     */
    private String imagePath;
    private List<ImagesBean> images;
    /**
     * infoUrl and paramUrl are the two urls a DetailBean carries as introduction and param.
     */
    private String infoUrl;
    private String paramUrl;
    private long brandId;
    private long categoryId;
    private String categoryName;
    /** 1 自营, 0 京东 */
    private int isSelfSupport;
    /**
     * is7ToReturn appears twice, here and inside check; they are separate fields and may differ.
     */
    private int is7ToReturn;
    private CheckBean check;
    private int purchaseLimitNum;
    private String weight;
    /**
     * This field has a setter, so the value read may be one a caller set after loading.
     */
    private long currentTime;
    private String shareUrl;
    private int isShowShareUrl;
    private String supportPaymentType;
    private AppHomeProductSalesVo appHomeProductSalesVo;
    private long effectiveTime;
    private long expiratoinTime;
    /** 1 未开始, 2 进行中, 3 已结束 */
    private int activityTag;
    /**
     * countTime, hours, minutes and second are written only through their own setters, and the
     * bean does not keep them in step, so a writer has to update all four together.
     */
    private long countTime;
    private long hours;
    private long minutes;
    private long second;

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getMonthPayment() {
        return monthPayment;
    }

    public float getMonthPaymentOnlyDisplay() {
        return monthPaymentOnlyDisplay;
    }

    public long getDownPaymentFee() {
        return downPaymentFee;
    }

    public long getCommissionChargeFee() {
        return commissionChargeFee;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getParamUrl() {
        return paramUrl;
    }

    public long getBrandId() {
        return brandId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public int getIs7ToReturn() {
        return is7ToReturn;
    }

    public CheckBean getCheck() {
        return check;
    }

    public int getPurchaseLimitNum() {
        return purchaseLimitNum;
    }

    public String getWeight() {
        return weight;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsShowShareUrl() {
        return isShowShareUrl;
    }

    public String getSupportPaymentType() {
        return supportPaymentType;
    }

    public AppHomeProductSalesVo getAppHomeProductSalesVo() {
        return appHomeProductSalesVo;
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

    public int getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(int activityTag) {
        this.activityTag = activityTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public static class ImagesBean {

        private String path;

        public String getPath() {
            return path;
        }
    }

    /**
     * Wraps only is7ToReturn; getCheck returns null when check was never filled, so check for null
     * before reading through it.
     */
    public static class CheckBean {

        private int is7ToReturn;

        public int getIs7ToReturn() {
            return is7ToReturn;
        }
    }
}
