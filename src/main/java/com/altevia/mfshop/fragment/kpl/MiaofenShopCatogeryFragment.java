/*
 * Shows a category landing page whose content comes from one server request keyed by a category
 * type. initData reads that type from the fragment arguments and calls loadHomePage. On a
 * non-empty response, the JSON is parsed into a HomePageBean, and the content goes to three
 * places. Banner modules fill the top or bottom ConvenientBanner. A fixed sub-category grid is
 * chosen locally by type. Template modules are sent to the hot goods, hot brands, sale and
 * recommendation views by their code. Each view becomes visible only when its part of the response
 * arrives, and all of this runs inside the success callback.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.ChildCategory;
import com.altevia.mfshop.bean.kpl.HomePageBean;
import com.altevia.mfshop.bean.kpl.KPLBanner;
import com.altevia.mfshop.bean.kpl.KPLIndexModuleBean;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.mfshop.fragment.main.HomeFragment;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.KPLGoodsModuleView;
import com.altevia.view.KPLHotBrandModuleView;
import com.altevia.view.KPLLocalImageHolderView;
import com.altevia.view.KPLRecommendGoodsModuleView;
import com.altevia.view.KPLSaleModuleView;
import com.altevia.view.KPLShopCatogeryBrandView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiaofenShopCatogeryFragment extends AbsBaseFragment{
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.categoryChild)
    KPLShopCatogeryBrandView categoryChild;
    @Bind(R.id.hot_goods)
    KPLGoodsModuleView kplGoodsModuleView;
    @Bind(R.id.hotbrands)
    KPLHotBrandModuleView kplHotBrandModuleView;
    @Bind(R.id.saleView)
    KPLSaleModuleView kplSaleModuleView;
    @Bind(R.id.recommendGoodsView)
    KPLRecommendGoodsModuleView kplRecommendGoodsModuleView;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.banner_bottom)
    ConvenientBanner banner_bottom;
    /**
     * Category type from the arguments. It is sent as the "type" request parameter and compared
     * against the HomeFragment category ids. It is written in initData and read again in
     * setupCategoryChild.
     */
    private int categoryType;//商品类型
    /**
     * Holds the banner list from the last position-2 module handled. This class only assigns it.
     */
    private List<KPLBanner> bottomBanners;
    /**
     * Page data for the top banner. It is cleared and refilled in banner order on every setup, so
     * page index i always matches banners.get(i) in the click handler. The bottom list below works
     * the same way for banner_bottom.
     */
    private List<String> topBannerUrls = new ArrayList<String>();
    private List<String> bottomBannerUrls =  new ArrayList<String>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Requires that getArguments() is not null. Bundle.getInt returns 0 when the key is absent,
     * and that 0 is then used as the category type.
     */
    @Override
    protected void initData() {
        super.initData();
        categoryType = getArguments().getInt(HomeFragment.categoryTypeKey);
        loadHomePage();
    }
    /**
     * 加载首页消息
     */
    private void loadHomePage() {
        // Builds the request from the home page path plus two parameters. The response is handled
        // asynchronously through the callback below.
        String url = RequestManager.buildUrl(getActivity(),
                ApiUrl.REVEAL_HOMEPAGE_PATH);
        Map<String, Object> map = new HashMap<String, Object>();
        // The type is sent as a String, while version is sent as the Integer 1120. httpUtil
        // receives both as-is.
        map.put("type", String.valueOf(categoryType));
        map.put("version", 1120);
        httpUtil.requestString(url, map, new ToastErrorCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                // A null or empty response changes nothing, so the scroll view keeps the
                // visibility it has in the layout.
                if (!TextUtils.isEmpty(response)) {
                    sv.setVisibility(View.VISIBLE);

                    // If parsing yields null, the scroll view has already been made visible, but
                    // no banners, sub-categories or modules are filled.
                    HomePageBean homePageBean = JsonUtils2.fromJson(response, HomePageBean.class);
                    if (homePageBean != null) {
                        //轮播图
                        List<HomePageBean.KPLBannerModule> bannerShows = homePageBean.getBannerShows();
                        if (bannerShows != null && bannerShows.size() != 0) {
                            for (int k = 0; k < bannerShows.size(); k++) {
                                HomePageBean.KPLBannerModule bannerModule = bannerShows.get(k);
                                // Position 1 feeds the top banner, position 2 feeds the bottom
                                // banner, and any other value is ignored. Modules with a null or
                                // empty banner list are skipped. When two modules share a
                                // position, the later one replaces the earlier one, because the
                                // URL lists are cleared on each setup.
                                int position = bannerModule.getPosition();
                                final List<KPLBanner> banners = bannerModule.getRevealBanner();
                                if (banners != null && banners.size() != 0) {
                                    if (1 == position) {
                                        setupTopBanner(banners);
                                    } else if (2 == position) {
                                        bottomBanners = banners;
                                        setupBottomBanner(banners);
                                    }
                                }
                            }
                        }
                        // Runs whenever the bean parses, even if there are no banners or
                        // templates.
                        setupCategoryChild();
                        //功能模块
                        List<KPLIndexModuleBean> revealTemplates = homePageBean.getRevealTemplates();
                        if (revealTemplates != null && revealTemplates.size() != 0) {
                            // Templates are handled in response order. Each module view is shown
                            // only when its code appears with a non-empty detail list.
                            for (int i = 0; i < revealTemplates.size(); i++) {
                                KPLIndexModuleBean kplIndexModuleBean = revealTemplates.get(i);
                                String template = kplIndexModuleBean.getTemplate();
                                List<KPLModuleBrandCat> revealTemplateDetailsDto = kplIndexModuleBean.getRevealTemplateDetailsDto();
                                if (revealTemplateDetailsDto != null && revealTemplateDetailsDto.size() != 0) {

                                    // Template codes are matched against AppConstants.ModuleCode.
                                    // An unknown code or an empty detail list leaves that module
                                    // view untouched. If a code repeats, the view ends up holding
                                    // the last matching template's data.
                                    if (AppConstants.ModuleCode.MODULE_RMSP.equals(template)) {
                                        //热销商品
                                        showHotGoods(revealTemplateDetailsDto);
                                    } else if (AppConstants.ModuleCode.MODULE_RMPP.equals(template)) {
                                        //热门品牌
                                        showHotBrands(revealTemplateDetailsDto);
                                    } else if (AppConstants.ModuleCode.MODULE_XFSP.equals(template)) {
                                        //限时特卖
                                        showSaleModule(revealTemplateDetailsDto);
                                    } else if (AppConstants.ModuleCode.MODULE_GXTJ.equals(template)) {
                                        //个性推荐
                                        showRecommendGoods(revealTemplateDetailsDto);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * 设置轮播
     */
    private void setupBottomBanner(final List<KPLBanner> banners) {
        banner_bottom.setVisibility(View.VISIBLE);
        bottomBannerUrls.clear();
        // URLs are added in banner order, so the clicked page position indexes back into the same
        // banners list.
        for (int i = 0; i < banners.size(); i++) {
            bottomBannerUrls.add(banners.get(i).getBannerImgerUrl());
        }

        banner_bottom.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new KPLLocalImageHolderView();
                    }
                }, bottomBannerUrls).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The bottom banner reads its target from getBannerLinkUrl, while the top banner
                // reads getJumpAddress.
                String link = banners.get(position).getBannerLinkUrl();
                // Any non-empty link that begins with "http" opens WebViewActivity with the link
                // under the "url" extra. Otherwise the click falls back to the product id.
                if (!TextUtils.isEmpty(link) && (link.startsWith("http") || link.startsWith("https"))) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", link);
                    startActivity(intent);
                } else {
                    try {
                        // Example: a productId of "482" opens ProductDetailActivity with
                        // PRODUCT_ID 482. A value of "0" does nothing. A null or non-numeric id
                        // throws inside the try, the exception is caught, and the click is
                        // ignored.
                        int id = Integer.parseInt(banners.get(position).getProductId());
                        if (0 != id) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("PRODUCT_ID", id);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Looping is turned off for this banner in every case, whatever the page count.
        banner_bottom.setCanLoop(false);
    }
    /**
     * 个性推荐
     *
     * @param data
     */
    private void showRecommendGoods(List<KPLModuleBrandCat> data) {
        kplRecommendGoodsModuleView.setVisibility(View.VISIBLE);
        kplRecommendGoodsModuleView.setImageIcon(R.mipmap.title_gexintuijian);
        kplRecommendGoodsModuleView.setData(data);
    }
    /**
     * 限时特卖
     *
     * @param data
     */
    private void showSaleModule(List<KPLModuleBrandCat> data) {
        // Visibility is set before the empty check. A null or empty list would leave the view
        // shown with whatever data it already had. From loadHomePage the list is never empty, so
        // setData always runs.
        kplSaleModuleView.setVisibility(View.VISIBLE);
        if (null == data || data.size() == 0) {
            return;
        }
        kplSaleModuleView.setData(data);
    }
    /**
     * 热门品牌
     *
     * @param data
     */
    private void showHotBrands(List<KPLModuleBrandCat> data) {
        // Shows the hot-brand module with its title icon, then hands over the non-empty list from
        // loadHomePage.
        kplHotBrandModuleView.setVisibility(View.VISIBLE);
        kplHotBrandModuleView.setImageIcon(R.mipmap.icon_hot_brand);
        kplHotBrandModuleView.setData(data);
    }

    /**
     * 热销商品
     *
     * @param data
     */
    private void showHotGoods(List<KPLModuleBrandCat> data) {
        // Shows the hot-goods module. Its title icon and the "HOT" tag are set before setData
        // receives the list.
        kplGoodsModuleView.setVisibility(View.VISIBLE);
        kplGoodsModuleView.setImageIcon(R.mipmap.icon_remenshangpin);
        kplGoodsModuleView.setTag("HOT");
        kplGoodsModuleView.setData(data);
    }
    /**
     * 商品2级类型列表
     */
    private void setupCategoryChild() {
        categoryChild.setVisibility(View.VISIBLE);
        // Reads the type from the arguments again, which gives the same value that initData
        // stored.
        categoryType = getArguments().getInt(HomeFragment.categoryTypeKey);
        if (categoryType == HomeFragment.categoryIdComputer) {
            // Each branch builds four ChildCategory entries, each a label paired with an icon.
            // They are added in display order, and the list is handed to categoryChild.
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("笔记本", R.mipmap.icon_bijiben);
            ChildCategory childCategory2 = new ChildCategory("游戏本", R.mipmap.icon_youxiben);
            ChildCategory childCategory3 = new ChildCategory("台式机", R.mipmap.icon_taishiji);
            ChildCategory childCategory4 = new ChildCategory("电脑配件", R.mipmap.icon_diannaopeijian);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdDigital) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("摄影摄像", R.mipmap.icon_sheyingshexiang);
            ChildCategory childCategory2 = new ChildCategory("平板电脑", R.mipmap.icon_pingbandiannao);
            ChildCategory childCategory3 = new ChildCategory("影音娱乐", R.mipmap.icon_yingyinyule);
            ChildCategory childCategory4 = new ChildCategory("智能设备", R.mipmap.icon_zhinengshebei);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdAppliance) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("电视", R.mipmap.icon_dianshi);
            ChildCategory childCategory2 = new ChildCategory("空调", R.mipmap.icon_kongtiao);
            ChildCategory childCategory3 = new ChildCategory("洗衣机", R.mipmap.icon_xiyiji);
            ChildCategory childCategory4 = new ChildCategory("冰箱", R.mipmap.icon_bingxiang);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdBeauty) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("基础护肤", R.mipmap.icon_jichuhufu);
            ChildCategory childCategory2 = new ChildCategory("时尚彩妆", R.mipmap.icon_shishangcaizhuang);
            ChildCategory childCategory3 = new ChildCategory("香水", R.mipmap.icon_xiangshui);
            ChildCategory childCategory4 = new ChildCategory("个人护理", R.mipmap.icon_gerenhuli);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdWatch) {
            // Same four-entry pattern as the branches above, with watch labels and icons.
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("瑞士名表", R.mipmap.icon_ruishimingbiao);
            ChildCategory childCategory2 = new ChildCategory("欧美腕表", R.mipmap.icon_oumeimingbiao);
            ChildCategory childCategory3 = new ChildCategory("日韩潮表", R.mipmap.icon_rihanchaobiao);
            ChildCategory childCategory4 = new ChildCategory("品质国表", R.mipmap.icon_pinzhiguobiao);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdBags) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("潮流女包", R.mipmap.icon_chaoliunvbao);
            ChildCategory childCategory2 = new ChildCategory("精品男包", R.mipmap.icon_jingpinnanbao);
            ChildCategory childCategory3 = new ChildCategory("功能箱包", R.mipmap.icon_gongnengxiangbao);
            ChildCategory childCategory4 = new ChildCategory("精选大牌", R.mipmap.icon_jingxuandapai);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdJewelry) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("项链吊坠", R.mipmap.icon_xianliandiaozhui);
            ChildCategory childCategory2 = new ChildCategory("手镯手链", R.mipmap.icon_shouzhuoshoulian);
            ChildCategory childCategory3 = new ChildCategory("耳钉耳环", R.mipmap.icon_erdingerhuan);
            ChildCategory childCategory4 = new ChildCategory("戒指", R.mipmap.icon_jiezhi);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else if (categoryType == HomeFragment.categoryIdSports) {
            List<ChildCategory> childCategories = new ArrayList<>();
            ChildCategory childCategory1 = new ChildCategory("健身训练", R.mipmap.icon_jianshenxunlian);
            ChildCategory childCategory2 = new ChildCategory("运动鞋包", R.mipmap.icon_yundongxiebao);
            ChildCategory childCategory3 = new ChildCategory("运动服饰", R.mipmap.icon_yundongfushi);
            ChildCategory childCategory4 = new ChildCategory("户外装备", R.mipmap.icon_huwaizhuangbei);
            childCategories.add(childCategory1);
            childCategories.add(childCategory2);
            childCategories.add(childCategory3);
            childCategories.add(childCategory4);
            categoryChild.setData(childCategories);
        } else {
            categoryChild.setVisibility(View.GONE);
        }

    }
    /**
     * 设置轮播
     */
    private void setupTopBanner(final List<KPLBanner> banners) {
        banner.setVisibility(View.VISIBLE);
        topBannerUrls.clear();
        for (int i = 0; i < banners.size(); i++) {
            topBannerUrls.add(banners.get(i).getBannerImgerUrl());
        }

        banner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new KPLLocalImageHolderView();
                    }
                }, topBannerUrls).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The top banner takes its web target from getJumpAddress. A link beginning with
                // "http" opens WebViewActivity; anything else falls back to parsing the product
                // id.
                String link = banners.get(position).getJumpAddress();
                if (!TextUtils.isEmpty(link) && (link.startsWith("http") || link.startsWith("https"))) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", link);
                    startActivity(intent);
                } else {
                    try {
                        // A non-numeric or null product id throws, and the exception is caught and
                        // ignored. An id of 0 opens nothing.
                        int id = Integer.parseInt(banners.get(position).getProductId());
                        if (0 != id) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("PRODUCT_ID", id);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Example: three URLs add the two-image dot indicator, centre it, turn pages every 5000 ms
        // and enable looping. A single URL gets no indicator and no turning started here, and
        // looping is disabled.
        if (topBannerUrls.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.dot_d, R.mipmap.dot_l})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(5000L)
                    .setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }
    }
}
