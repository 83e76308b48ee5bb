/*
 * Shows a shop recommendation page: a location-aware banner carousel above a column of category
 * modules, loaded as a chain of HTTP requests. loadDataOrShowRetry checks the network and calls
 * loadBanners, whose success and error both go on to loadCategoryTypes; that queues the first
 * loadOffset categories in pendingCategories, and loadCategoryModules fetches them one by one,
 * draining the list and finally dismissing the loading dialog. Afterwards onScrollChanged loads
 * one more category per arrival at the bottom through the single-thread executor and shows an end
 * marker once all have been requested. Error-view retries restart the chain at the first missing
 * step.
 */
package com.altevia.mfshop.fragment.kpl;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchHistoryActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.BannerBean;
import com.altevia.mfshop.bean.kpl.CategoryModuleBean;
import com.altevia.mfshop.bean.kpl.NameTypePair;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.NetworkUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.KPLCategoryView;
import com.altevia.view.KPLLocalImageHolderView;
import com.altevia.view.LoadingDialog;
import com.altevia.view.ScrollViewForRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as the scroll listener of sv in initData, so onScrollChanged drives the paging
 * of further categories.
 */
public class RecommendCatFragment extends AbsBaseFragment implements ScrollViewForRecyclerView.ScrollViewListener {


    //用户位置
    private BDLocation location;
    //banner数据
    private List<BannerBean> banners;
    //明细数据
    private List<NameTypePair> categoryTypes;
    //存放图片url
    private List<String> bannerUrls = new ArrayList<>();

    @Bind(R.id.sv)
    ScrollViewForRecyclerView sv;
    @Bind(R.id.ll_top_iv)
    LinearLayout ll_top_iv;
    @Bind(R.id.banner)
    ConvenientBanner banner;
    @Bind(R.id.ll_container)
    LinearLayout ll_container;
    @Bind(R.id.rl_icon)
    RelativeLayout rl_icon;
    @Bind(R.id.load_more_loading_view)
    LinearLayout load_more_loading_view;
    @Bind(R.id.load_more_load_end_view)
    FrameLayout load_more_load_end_view;
    @Bind(R.id.tv_load_end)
    TextView tv_load_end;

    @Bind(R.id.homefragment_loading_view)
    View homefragment_loading_view;

    /**
     * Created anew by each showLoadingDialog call; the no-network path, the category error path
     * and the end of the first-page chain dismiss it.
     */
    ProgressDialog progressDialog;

    /**
     * Doubles as the work queue of loadCategoryModules: this same list is passed in and
     * loadNextCategoryModule removes its head after each response, so it is empty once the first
     * page has finished, which onScrollChanged checks before paging.
     */
    List<NameTypePair> pendingCategories = new ArrayList();
    /**
     * Index of the next category to request on scroll; it starts as the size of the first page, 3,
     * and grows by one per scroll-triggered load.
     */
    public int loadOffset = 3;

    /**
     * A single worker thread, so scroll-triggered loadCategoryModule calls start in the order they
     * were submitted; it is shut down in onDestroy.
     */
    ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * False until the first category module view is added; that first view goes in without a top
     * margin and also reveals rl_icon.
     */
    boolean hasCategoryView = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_category_recommend;
    }


    @Override
    protected void initView() {
        tv_load_end.setText(R.string.load_more_end_text);
    }

    @Override
    protected void initData() {
        sv.setScrollViewListener(this);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog is shown as soon as the activity exists, before any request;
        // loadDataOrShowRetry and the load chain are what dismiss it later.
        showLoadingDialog();
    }

    private void showLoadingDialog() {
        // Touching outside is disabled right after showing, so the user cannot dismiss the dialog
        // while the chain is still loading.
        progressDialog = LoadingDialog.createProgressDialogS(getActivity(), null);
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        LoadingDialog.ProgressDialogSetting(progressDialog);
    }

    @Override
    protected View getLoadingView() {
        return homefragment_loading_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second onDestroy call a no-op; shutdown lets an already
        // submitted load run but accepts no new ones.
        if(executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * 加载数据
     */
    public void loadDataOrShowRetry() {
        // Without network the dialog opened in onActivityCreated is closed and the error view is
        // shown instead of sending any request.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {//没网状态
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showErrorView(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry restarts the chain only when no banners were loaded and the
                    // network is back; otherwise the click is ignored and the error view stays.
                    if ((banners == null || banners.size() == 0) && NetworkUtils.isNetworkAvailable(getActivity())) {
                        hideErrorView();
                        showLoadingDialog();
                        loadBanners();
                    }
                }
            });
        } else {
            loadBanners();
        }
    }

    /**
     * 加载Banner数据
     */
    public synchronized void loadBanners() {
        // The last known location is cached as JSON in preferences; when fromJson2 yields null,
        // all four address parameters are sent as empty strings.
        String address = PreferenceCache.getInstance(getActivity()).getString(PreferenceCache.location, "");
        location = JsonUtils2.fromJson2(address, BDLocation.class);
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.HOME_BANNER_PATH);
        Map<String, String> params = new HashMap<>();
        if (location != null) {
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
            params.put("district", location.getDistrict());
            params.put("street", location.getStreet());
        } else {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
            params.put("street", "");
        }
        // Both callbacks continue with loadCategoryTypes, so a failed or empty banner request
        // still lets the categories load and the banner is simply not filled.
        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                // An empty body or an empty JSON array skips the banner but still moves on to the
                // categories.
                if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                    sv.setVisibility(View.VISIBLE);
                    banners = JsonUtils2.fromJsonArray(response, BannerBean[].class);
                    if (banners != null && banners.size() != 0) {
                        showBanners(banners);
                    }
                }
                loadCategoryTypes();
            }

            @Override
            public void onError(String errorMsg) {
                loadCategoryTypes();
            }
        }, false);
    }

    /**
     * 加载类别数据
     */
    public synchronized void loadCategoryTypes() {
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.HOME_CATEGORY_ALL_PATH);
        HashMap<String, String> params = new HashMap();
        // Unlike loadBanners, this request goes through the inherited requestManager field rather
        // than RequestManager.getInstance.
        requestManager.requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                    categoryTypes = JsonUtils2.fromJsonArray(response, NameTypePair[].class);
                    if (categoryTypes != null && categoryTypes.size() != 0) {
                        sv.setVisibility(View.VISIBLE);
                        //load more类别数据的一页
                        if(categoryTypes.size() >= loadOffset) {
                            for (int i = 0; i < loadOffset; i++) {
                                pendingCategories.add(categoryTypes.get(i));
                            }
                        } else {
                            pendingCategories.addAll(categoryTypes);
                        }

                        // pendingCategories itself is handed over, not a copy, so the module chain
                        // empties this field as it goes.
                        if (pendingCategories != null && pendingCategories.size() != 0) {
                            loadCategoryModules(pendingCategories);
                        }
                    }
                }
            }

            @Override
            public void onError(String response) {
                // A failed category list closes the dialog, hides the scroll view and offers a
                // retry through the error view.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                sv.setVisibility(View.INVISIBLE);
                showErrorView(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NetworkUtils.isNetworkAvailable(getActivity())) {
                            // The retry restarts at the earliest missing step, banners first and
                            // then the category list; if both are present the click does nothing.
                            if (banners == null || banners.size() == 0) {
                                hideErrorView();
                                showLoadingDialog();
                                loadBanners();
                            } else if (categoryTypes == null || categoryTypes.size() == 0) {
                                hideErrorView();
                                showLoadingDialog();
                                loadCategoryTypes();
                            }
                        }
                    }
                });
            }
        }, false);
    }

    /**
     * 加载某一模块的数据
     */
    public synchronized void loadCategoryModules(final List<NameTypePair> nameTypePairs) {
        String url = RequestManager.buildUrl(getActivity(), "/home/main/category.json");
        Map<String, String> params = new HashMap<>();
        // Only the head of the list is requested per call, so the list must not be empty; the rest
        // follow one request at a time through loadNextCategoryModule.
        params.put("categoryId", nameTypePairs.get(0).getType());
        if (location != null) {
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
            params.put("district", location.getDistrict());
            params.put("street", location.getStreet());
        } else {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
            params.put("street", "");
        }
        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                        CategoryModuleBean categoryModule = JsonUtils2.fromJson2(response, CategoryModuleBean.class);
                        if (categoryModule != null) {
                            BannerBean banner = categoryModule.getBanner();
                            List<CategoryModuleBean.ProductBean> products = categoryModule.getProducts();
                            KPLCategoryView categoryView = new KPLCategoryView(getActivity());
                            categoryView.setNameTypePair(nameTypePairs.get(0));
                            categoryView.setBanner(banner);
                            categoryView.setData(products);
                            // The first module is added without margins and reveals rl_icon even
                            // when it has no banner or products; later modules get a 10dp top
                            // margin and are skipped when they have neither.
                            if (!hasCategoryView) {
                                rl_icon.setVisibility(View.VISIBLE);
                                ll_container.addView(categoryView);
                                hasCategoryView = true;
                            } else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, CommonUtils2.dip2px(getActivity(), 10.0F), 0, 0);
                                if (banner != null || !CommonUtils2.isEmpty(products)) {
                                    ll_container.addView(categoryView, params);
                                }
                            }

                        }
                    }
                }
                // Success and error both advance, so one failed or empty module does not stop the
                // remaining ones or leave the dialog open.
                loadNextCategoryModule(nameTypePairs);
            }

            @Override
            public void onError(String response) {
                loadNextCategoryModule(nameTypePairs);
            }
        }, false);
    }

    /**
     * Drops the category just handled and loads the next one; the last first-page module closes
     * the loading dialog.
     */
    private void loadNextCategoryModule(List<NameTypePair> nameTypePairs) {
        // The removal changes the caller's list in place rather than a copy, which is what lets
        // onScrollChanged see the first page as finished once pendingCategories is empty.
        nameTypePairs.remove(0);
        if (nameTypePairs != null && nameTypePairs.size() != 0) {
            loadCategoryModules(nameTypePairs);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 加载某一模块的数据
     */
    public synchronized void loadCategoryModule(final NameTypePair nameType) {
        // Same request as loadCategoryModules for a single category, but it leaves the chain and
        // the dialog alone and ignores errors; every module it adds gets the 10dp margin and is
        // added only with a banner or products.
        String url = RequestManager.buildUrl(getActivity(), "/home/main/category.json");
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", nameType.getType());
        if (location != null) {
            params.put("province", location.getProvince());
            params.put("city", location.getCity());
            params.put("district", location.getDistrict());
            params.put("street", location.getStreet());
        } else {
            params.put("province", "");
            params.put("city", "");
            params.put("district", "");
            params.put("street", "");
        }
        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    if (!TextUtils.isEmpty(response) && !response.equals("[]")) {
                        CategoryModuleBean categoryModule = JsonUtils2.fromJson2(response, CategoryModuleBean.class);
                        if (categoryModule != null) {
                            BannerBean banner = categoryModule.getBanner();
                            List<CategoryModuleBean.ProductBean> products = categoryModule.getProducts();
                            KPLCategoryView categoryView = new KPLCategoryView(getActivity());
                            categoryView.setNameTypePair(nameType);
                            categoryView.setBanner(banner);
                            categoryView.setData(products);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, CommonUtils2.dip2px(getActivity(), 10.0F), 0, 0);
                            if (banner != null || !CommonUtils2.isEmpty(products)) {
                                ll_container.addView(categoryView, params);
                            }
                        }
                    }
                }
            }

            // A failed page load is dropped without notice; loadOffset has already moved past this
            // category, so scrolling does not request it again.
            @Override
            public void onError(String response) {

            }
        }, false);
    }

    /**
     * 显示Banner
     */
    private void showBanners(final List<BannerBean> bannerList) {
        banner.setVisibility(View.VISIBLE);
        // Cleared first so repeated calls do not append duplicates; the list is then handed to the
        // banner as its page data.
        bannerUrls.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            String url = bannerList.get(i).getImgerUrl();
            bannerUrls.add(url);
        }
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new KPLLocalImageHolderView();
            }
        }, bannerUrls).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerList, which lines up with bannerUrls because both come
                // from the same loop over that list.
                String url = bannerList.get(position).getLinkUrl();

                // Any link starting with "http" opens in WebViewActivity; the https check is
                // already covered by that prefix.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {//external Link
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    try {
                        // Non-link banners open a product page; a missing or non-numeric product
                        // id throws and is caught, and an id of 0 is skipped, so such clicks do
                        // nothing.
                        int productId = Integer.parseInt(bannerList.get(position).getProductId());
                        if (productId != 0) {
                            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("PRODUCT_ID", productId);
                            startActivity(intent);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });

        // Page indicators, auto-turning every 5000 ms and looping are used only with two or more
        // pages; a single page has looping turned off.
        if (bannerUrls.size() > 1) {
            banner.setPageIndicator(new int[]{R.mipmap.dot_d, R.mipmap.dot_l})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .startTurning(5000L).setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }
    }

    /**
     * 判断是否滚动到底部
     *
     * @param scrollView
     */
    @Override
    public void onScrollChanged(ScrollViewForRecyclerView scrollView, int x, int y, int oldx, int oldy) {
        // The last child is the scroll content; diff is its bottom minus the visible bottom edge,
        // e.g. 2400 - (1600 + 800) = 0, and only an exact zero counts as reaching the end.
        View contentView = scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (contentView.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
        if (diff == 0) {
            // Further categories load only after the first-page chain has emptied
            // pendingCategories; e.g. with 5 categories, the next two bottom arrivals request
            // indices 3 and 4 and raise loadOffset to 5.
            if(loadOffset < categoryTypes.size() && pendingCategories.size() == 0) {
                load_more_loading_view.setVisibility(View.VISIBLE);
                load_more_load_end_view.setVisibility(View.GONE);

                final  NameTypePair nameType = categoryTypes.get(loadOffset);

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The request is started from the executor's thread rather than from
                        // inside the scroll callback.
                        loadCategoryModule(nameType);
                    }
                });

                // Incremented right away, not after the response, so repeated bottom events do not
                // request the same category twice.
                loadOffset++;
            } else if(loadOffset >= categoryTypes.size()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load_more_loading_view.setVisibility(View.GONE);
                        load_more_load_end_view.setVisibility(View.VISIBLE);
                    }
                }, 1500);
            }
        }

        // The back-to-top button is visible only while the vertical scroll offset is past
        // scrollThreshold.
        if (y > scrollThreshold) {
            ll_top_iv.setVisibility(View.VISIBLE);
        } else {
            ll_top_iv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rl_search, R.id.et_search, R.id.ll_top_iv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top_iv://回到顶部
                // fullScroll is posted to the view's message queue instead of being called inside
                // the click handler; FOCUS_UP scrolls to the top.
                sv.post(new Runnable() {
                    @Override
                    public void run() {
                        sv.fullScroll(View.FOCUS_UP);
                    }
                });

                break;
            case R.id.rl_search:
            case R.id.et_search://去搜索
                // Both the search bar and its text field open the search history screen.
                Intent intent = new Intent(context, GoodsSearchHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }
}
