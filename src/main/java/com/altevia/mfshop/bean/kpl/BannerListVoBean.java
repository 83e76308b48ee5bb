/*
 * Holds a list of home-page banners together with the client position where they go. Both fields
 * are marked @Expose for Gson mapping.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

/**
 * 开普龙首页banner
 * */

public class BannerListVoBean extends BaseBean {
    @Expose
    private List<KPLBanner> bannerList;

    //客户端对应位置
    @Expose
    private String position;

    public List<KPLBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<KPLBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
