/*
 * Supplies one shared creator for the banner library; each createHolder call builds a fresh
 * HomeBannerImageHolderView, so no two banner pages share one holder view.
 */
package com.altevia.mfshop.adapter.home;

import com.altevia.view.tablayout.HomeBannerImageHolderView;

/**
 * 首页轮播广告单例，创建自定义布局
 **/
final class HomeBannerHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    private HomeBannerHolderCreator() {
    }

    private static final HomeBannerHolderCreator INSTANCE = new HomeBannerHolderCreator();

    public static com.bigkoo.convenientbanner.holder.CBViewHolderCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object createHolder() {
        return new HomeBannerImageHolderView();
    }
}
