/*
 * Holds the home page as a list of banner modules plus a list of display templates, both marked
 * @Expose. Each banner module pairs an int position with its own list of banners.
 */
package com.altevia.mfshop.bean.kpl;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

import java.util.List;

public class HomePageBean extends BaseBean {

    @Expose
    List<KPLBannerModule> bannerShows;
    @Expose
    List<KPLIndexModuleBean> revealTemplates;

    public List<KPLBannerModule> getBannerShows() {
        return bannerShows;
    }

    public void setBannerShows(List<KPLBannerModule> bannerShows) {
        this.bannerShows = bannerShows;
    }

    public List<KPLIndexModuleBean> getRevealTemplates() {
        return revealTemplates;
    }

    public void setRevealTemplates(List<KPLIndexModuleBean> revealTemplates) {
        this.revealTemplates = revealTemplates;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing HomePageBean instance.
     */
    public class KPLBannerModule extends BaseBean {
        /**
         * Int slot number, which reads 0 when it is unset.
         */
        @Expose
        private int position;

        @Expose
        private List<KPLBanner> revealBanner;
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public List<KPLBanner> getRevealBanner() {
            return revealBanner;
        }

        public void setRevealBanner(List<KPLBanner> revealBanner) {
            this.revealBanner = revealBanner;
        }
    }

}
