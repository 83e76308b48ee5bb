/*
 * Holds the home navigation result as two lists, one of brand banners and one of categories. Both
 * lists are only stored.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class HomeNavResultBean extends BaseBean {

    /**
     * Stays null when it is absent; callers check it before use.
     */
    private List<HomeNavBrandBean> banners;

    private List<HomeNavCatsBean> categorys;

    public List<HomeNavBrandBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeNavBrandBean> banners) {
        this.banners = banners;
    }

    public List<HomeNavCatsBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<HomeNavCatsBean> categorys) {
        this.categorys = categorys;
    }
}
