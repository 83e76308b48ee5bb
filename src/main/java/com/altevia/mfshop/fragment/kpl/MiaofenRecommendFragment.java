/*
 * Builds a home recommendation page from a single server response and routes banner taps to a web
 * page or a product screen. lazyLoad starts loadHomePage, which requests the page and parses it
 * into a HomePageBean. Banner modules are dispatched by position to the top carousel or the
 * hot-sale view. Template modules are matched against module codes to fill the time-limited sale,
 * promotion, sale and recommended-goods views. Each show method makes its view visible before
 * passing data to it, so a section appears only when the response contains it.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants.ModuleCode;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.HomePageBean;
import com.altevia.mfshop.bean.kpl.KPLBanner;
import com.altevia.mfshop.bean.kpl.KPLIndexModuleBean;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.HomePagePromoteModule;
import com.altevia.view.HotSaleView;
import com.altevia.view.KPLLocalImageHolderView;
import com.altevia.view.KPLRecommendGoodsModuleView;
import com.altevia.view.KPLSaleModuleView;
import com.altevia.view.ScrollViewForRecyclerView;
import com.altevia.view.TimeLimitSaleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiaofenRecommendFragment extends AbsBaseFragment {
    @Bind(R.id.banner)
    ConvenientBanner banner;//轮播图
    @Bind(R.id.time_limit_sale)
    TimeLimitSaleView timeLimitSales;//限时秒杀
    @Bind(R.id.activity_module)
    HomePagePromoteModule homePagePromoteModule;//活动模块
    @Bind(R.id.rmzc)
    HotSaleView rmzc;//热卖重磅
    @Bind(R.id.saleView)
    KPLSaleModuleView saleModuleView;//优品特卖 + 应季上市
    @Bind(R.id.recommendGoodsView)
    KPLRecommendGoodsModuleView recommendGoodsView;//好物推荐
    @Bind(R.id.sv)
    ScrollViewForRecyclerView sv;
    private int currentIndex;
    /**
     * Holds the position-2 banners most recently handed to the hot-sale view; assigned in
     * loadHomePage.
     */
    List<KPLBanner> bannerList;
    /**
     * Image URLs for the top carousel, rebuilt from scratch in showBanner so repeated loads do not
     * accumulate entries.
     */
    private List<String> bannerImageUrls = new ArrayList<>();
    private List<String> pendingList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_category_recommend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * The request is issued from the base fragment's lazyLoad hook rather than from initData,
     * which is empty.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadHomePage();
    }

    /**
     * Requests the home page and, on success, shows the scroll view and then fills each section
     * found in the response, banners first and templates second.
     */
    private void loadHomePage() {
        String reqUrl = RequestManager.buildUrl(getActivity(), ApiUrl.REVEAL_HOMEPAGE_PATH);
        Map<String, Object> reqParams = new HashMap<>();
        // type is sent as a String while version is sent as an Integer; the map stores both as
        // Object.
        reqParams.put("type", String.valueOf(2));
        reqParams.put("version", 1120);
        httpUtil.requestString(reqUrl, reqParams, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                // An empty body leaves the scroll view's visibility unchanged and draws nothing.
                if (!TextUtils.isEmpty(response)) {
                    //拿到首页数据 先显示，再加载其他数据
                    sv.setVisibility(View.VISIBLE);
                    HomePageBean homePageBean = JsonUtils2.fromJson(response, HomePageBean.class);
                    if (homePageBean != null) {
                        List<HomePageBean.KPLBannerModule> bannerShows = homePageBean.getBannerShows();
                        if (bannerShows != null && bannerShows.size() != 0) {
                            // Banner modules are dispatched by getPosition: 1 fills the top
                            // carousel and 2 fills the hot-sale view, while other positions and
                            // modules with no banners are skipped. For example positions [1, 3, 2]
                            // show the carousel, ignore 3, then fill the hot-sale view.
                            for (int i = 0; i < bannerShows.size(); i++) {
                                HomePageBean.KPLBannerModule bannerModules = bannerShows.get(i);
                                int position = bannerModules.getPosition();
                                List<KPLBanner> revealBanner = bannerModules.getRevealBanner();
                                if (revealBanner != null && revealBanner.size() != 0) {
                                    if (1 == position) {
                                        showBanner(revealBanner);
                                    } else if (2 == position) {
                                        bannerList = revealBanner;
                                        showHotSaleBanners(revealBanner);//热卖重磅轮播图
                                    }
                                }
                            }
                        }
                        List<KPLIndexModuleBean> revealTemplates = homePageBean.getRevealTemplates();
                        if (revealTemplates != null && revealTemplates.size() != 0) {
                            for (int i = 0; i < revealTemplates.size(); i++) {
                                KPLIndexModuleBean indexModuleBean = revealTemplates.get(i);
                                ModuleCode moduleCode = null;
                                String template = indexModuleBean.getTemplate();
                                List<KPLModuleBrandCat> revealTemplateDetailsDto = indexModuleBean.getRevealTemplateDetailsDto();
                                // Templates without detail entries are skipped before matching, so
                                // their view is never made visible.
                                if (revealTemplateDetailsDto == null || revealTemplateDetailsDto.size() == 0) {
                                    continue;
                                }
                                // The template string is compared against four module codes in
                                // turn; a template matching none of them is ignored.
                                if (moduleCode.MODULE_XSMS.equals(template)) {
                                    //限时秒杀
                                    showTimeLimitSale(revealTemplateDetailsDto);
                                } else if (moduleCode.MODULE_DJDZK.equals(template)) {
                                    //活动模块 + 推广位
                                    showPromoteModule(revealTemplateDetailsDto);
                                } else if (moduleCode.MODULE_XFSP.equals(template)) {
                                    //优品特卖 + 应季上市
                                    showSaleModule(revealTemplateDetailsDto);
                                } else if (moduleCode.MODULE_HWTJ.equals(template)) {
                                    //好物推荐
                                    showRecommendGoods(revealTemplateDetailsDto);
                                }
                            }
                        }
                    }
                }
            }

            // onError is overridden with an empty body, so nothing here reacts to a failed request
            // and the page stays as it was.
            @Override
            public void onError(String ex) {

            }
        }, true);

    }

    /**
     * Makes the hot-sale view visible and hands it the position-2 banners for display.
     */
    private void showHotSaleBanners(List<KPLBanner> revealBannerBeens) {
        rmzc.setVisibility(View.VISIBLE);
        rmzc.setImages(revealBannerBeens);
    }


    /**
     * Sets the section's title image before handing over the goods data.
     */
    private void showRecommendGoods(List<KPLModuleBrandCat> revealTemplateDetailsDto) {
        recommendGoodsView.setVisibility(View.VISIBLE);
        recommendGoodsView.setImageIcon(R.mipmap.title_haowutuijian);
        recommendGoodsView.setData(revealTemplateDetailsDto);
    }

    private void showSaleModule(List<KPLModuleBrandCat> revealTemplateDetailsDto) {
        saleModuleView.setVisibility(View.VISIBLE);
        // The view becomes visible before this guard, so a null or empty list would show the
        // module without calling setData.
        if (revealTemplateDetailsDto != null && revealTemplateDetailsDto.size() != 0) {
            saleModuleView.setData(revealTemplateDetailsDto);
        }
    }

    private void showPromoteModule(List<KPLModuleBrandCat> revealTemplateDetailsDto) {
        homePagePromoteModule.setVisibility(View.VISIBLE);
        homePagePromoteModule.setBottomBanner(revealTemplateDetailsDto);
    }

    private void showTimeLimitSale(List<KPLModuleBrandCat> revealTemplateDetailsDto) {
        //限时秒杀
        timeLimitSales.setVisibility(View.VISIBLE);
        timeLimitSales.setData(revealTemplateDetailsDto);
    }

    /**
     * Fills the top carousel: collects one image URL per banner, installs image holders and a
     * click handler, then sets indicators and looping according to how many images there are.
     */
    private void showBanner(final List<KPLBanner> result) {
        banner.setVisibility(View.VISIBLE);
        bannerImageUrls.clear();
        for (int i = 0; i < result.size(); i++) {
            bannerImageUrls.add(result.get(i).getBannerImgerUrl());
        }
        // setPages returns the banner itself, so the click listener is chained onto the same call.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new KPLLocalImageHolderView();
            }
        }, bannerImageUrls).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positions) {
                // The click position indexes the original result list, which lines up with
                // bannerImageUrls because both follow the same order.
                String bannerLinkUrl = result.get(positions).getBannerLinkUrl();
                // Links beginning with http open in WebViewActivity under the extra "url"; every
                // other banner falls back to its product id.
                if (!TextUtils.isEmpty(bannerLinkUrl) && (bannerLinkUrl.startsWith("http") || bannerLinkUrl.startsWith("https"))) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", bannerLinkUrl);
                    startActivity(intent);
                } else {
                    // A null or non-numeric product id makes parseInt throw and the catch drops
                    // the click; an id of 0 is treated as no product. For example "123" opens
                    // product 123, while "abc" and "0" do nothing.
                    try {
                        String productId = result.get(positions).getProductId();
                        int id = Integer.parseInt(productId);
                        if (id != 0) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("PRODUCT_ID", id);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // banner without a usable product id: ignore the click
                    }
                }
            }
        });
        //设置指示点样式
        //设置指示器位置（当banner模式中有指示器时）
        if (bannerImageUrls.size() > 1) {
            // Indicator dots, automatic turning every 5000 ms and looping are enabled only with
            // two or more images; with a single image there is no indicator and looping is turned
            // off.
            banner.setPageIndicator(new int[]{R.mipmap.dot_d, R.mipmap.dot_l})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(5000).setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }

    }
}
