/*
 * Gathers everything for the index page in one object. It holds banners, specials, brands and
 * categories, two separate product lists, the weekly activities and the server time. Each list is
 * only stored, and no list is filled or checked here. The accessors appear in a different order
 * from the fields.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;
import com.altevia.mfshop.bean.main.XMActivity;

import java.util.List;

public class IndexPageBean extends BaseBean {


    private List<HomeBannerBean> banners;
    private List<SpecialBean> specials;
    private List<Brand> brands;
    private List<Category> categorys;
    /**
     * The new-user list and the guess-you-like list below share the Products type but are kept as
     * independent lists.
     */
    private List<Products> newPeopleProductsList;
    private List<Products> guessyouProductsList;
    /**
     * Its element type is XMActivity from the main bean package.
     */
    private List<XMActivity> activities;// 本周活动
    /**
     * Long time value; it reads 0 when it is absent.
     */
    private long serverTime;

    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public List<Category> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<Category> categorys) {
        this.categorys = categorys;
    }

    public List<Products> getNewPeopleProductsList() {
        return newPeopleProductsList;
    }

    public void setNewPeopleProductsList(List<Products> newPeopleProductsList) {
        this.newPeopleProductsList = newPeopleProductsList;
    }

    public List<SpecialBean> getSpecials() {
        return specials;
    }

    public void setSpecials(List<SpecialBean> specials) {
        this.specials = specials;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<Products> getGuessyouProductsList() {
        return guessyouProductsList;
    }

    public void setGuessyouProductsList(List<Products> guessyouProductsList) {
        this.guessyouProductsList = guessyouProductsList;
    }

    public List<XMActivity> getActivities() {
        return activities;
    }

    public void setActivities(List<XMActivity> activities) {
        this.activities = activities;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
}
