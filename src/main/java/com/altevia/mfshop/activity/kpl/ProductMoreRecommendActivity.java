/*
 * Shows a product passed in the Intent as a header card, then a two-column, paged grid of related
 * goods fetched from the server, with pull-to-refresh and load-more. initData calls loadFilters,
 * whose success and error callbacks both call loadGoods. loadGoods is the single fetch path;
 * onRefresh and onLoadMoreRequested set isRefresh, pageIndex and loadedPages before calling it.
 * The server's pageCount, compared with loadedPages, decides when load-more is disabled or ended,
 * and swipeLayout is switched off during a load-more and back on when it finishes.
 */
package com.altevia.mfshop.activity.kpl;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.RecommendMoreItemAdapter;
import com.altevia.mfshop.bean.kpl.FilterBean;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.mfshop.bean.kpl.SearchResultBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.CornersTransform;
import com.altevia.view.CustomLoadMoreView;
import com.altevia.view.GoodsPriceView;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductMoreRecommendActivity extends AbsBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public final static String imagePathKey = "image_path";
    public final static String titleKey = "title";
    public final static String priceKey = "price";
    public final static String brandIdKey = "brand_id";
    public final static String monthPriceKey = "month_price";

    /**
     * Held per instance, so each screen keeps the page count from its own responses.
     */
    public int pageCount;
    /**
     * Cap on grid size: a load-more that leaves exactly 50 items ends paging, e.g. after five
     * pages of 10.
     */
    public final static int fullPageSize = 50;
    /**
     * Pages answered since the last refresh, empty ones included; compared with pageCount to
     * decide whether more pages exist.
     */
    private int loadedPages;
    private RecommendMoreItemAdapter adapter;
    /**
     * 0 means no brand filter, and brandIds is then left out of both requests.
     */
    private long brandId;

    //bingding
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;
    @Bind(R.id.like_product_rc)
    RecyclerView likeProductRc;
    private View headerView;

    /**
     * Backing list used by item clicks and load-more appends; a refresh clears and refills it.
     */
    private List<KPLGoodsBean> goods = new ArrayList<>();
    /**
     * Set from the filter response; an empty value means the parameter is not sent.
     */
    String algorithmType = "";
    /**
     * Starts true so the first fetch replaces the list as a refresh would.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page number that loadGoods requests next.
     */
    private int pageIndex = 1;

    private String pageSize = "10";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_recommend_product;
    }

    @Override
    protected void initView() {

        //初始化headView
        initHeader();

        //初始化swipeLayout
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        swipeLayout.setOnRefreshListener(this);

        //初始化adapter
        adapter = new RecommendMoreItemAdapter(R.layout.more_recommend_product, goods);

        likeProductRc.setLayoutManager(new GridLayoutManager(this, 2));
        //开启加载更多
        adapter.setEnableLoadMore(true);
        likeProductRc.setAdapter(adapter);
        adapter.addHeaderView(headerView);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this);

        likeProductRc.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a refresh or load-more is running, so no product opens
                // while the list is being reloaded.
                if (!swipeLayout.isRefreshing()) {
                    if (!ProductMoreRecommendActivity.this.adapter.isLoading()) {
                        ProductDetailActivity.start(ProductMoreRecommendActivity.this, "", goods.get(position).getId(), goods.get(position).getName(),
                                goods.get(position).getImagePath());
                    }
                }
            }
        });

        likeProductRc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (likeProductRc != null) {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Adapter state is left alone while RecyclerView computes layout, since it
                        // rejects adapter updates then.
                        if (!likeProductRc.isComputingLayout()) {
                            // With every page loaded, ends load-more and turns pull-to-refresh
                            // back on after onLoadMoreRequested disabled it; e.g. pageCount 2 and
                            // loadedPages 2.
                            if (loadedPages >= pageCount) {
                                adapter.loadMoreEnd();
                                swipeLayout.setEnabled(true);
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * 加载头布局
     */
    private void initHeader() {
        String imagePath = getIntent().getStringExtra(imagePathKey);
        String title = getIntent().getStringExtra(titleKey);
        String price = getIntent().getStringExtra(priceKey);
        brandId = getIntent().getLongExtra(brandIdKey, 0);
        String monthPrice = getIntent().getStringExtra(monthPriceKey);

        headerView = View.inflate(this, R.layout.layout_recommend_more_header, null);
        TextView desc = (TextView) headerView.findViewById(R.id.tv_goods_des);
        ImageView goodsImg = (ImageView) headerView.findViewById(R.id.iv_goods);
        GoodsPriceView goodsPrice = (GoodsPriceView) headerView.findViewById(R.id.gpv_more_recommend_1);
        // Float.valueOf throws on a null or non-numeric extra; the price view is then left unset
        // while the title and image still show.
        try {
            goodsPrice.setPrice(Float.valueOf(price), Float.valueOf(monthPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        desc.setText(title);
        //图片圆角
        Glide.with(this.getApplicationContext())
                .load(imagePath)
                .placeholder(R.mipmap.icon_no_pic_shopping)
                .error(R.mipmap.icon_no_pic_shopping)
                .transform(new CornersTransform(this, CommonUtils2.dp2px(this, 5)))
                .into(goodsImg);

    }


    @Override
    protected void initData() {

        loadFilters();
    }

    private void loadFilters() {
        String url = RequestManager.buildUrl(this, "/product/screen.json");
        final Map<String, Object> param = new HashMap<String, Object>();
        if (brandId != 0) {
            List<Long> brandIds = new ArrayList<>();
            brandIds.add(brandId);
            param.put("brandIds", brandIds);
        }
        RequestManager.getInstance(this).requestString(url, param, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {

                // A null parse leaves algorithmType empty. loadGoods runs either way, so a filter
                // failure only drops that parameter.
                FilterBean filter = JsonUtils2.fromJson2(result, FilterBean.class);
                if (filter != null) {
                    algorithmType = filter.getAlgorithmType();
                }

                loadGoods();

            }

            @Override
            public void onError(String message) {
                loadGoods();
            }
        }, false);


    }

    private void loadGoods() {
        String url = RequestManager.buildUrl(this, ApiUrl.PRODUCT_RETRIEVAL_PATH);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("pageSize", String.valueOf(pageSize));
        if (brandId != 0) {
            List<Long> brandIds = new ArrayList<>();
            brandIds.add(brandId);
            param.put("brandIds", brandIds);
        }
        if (!TextUtils.isEmpty(algorithmType)) {
            param.put("algorithmType", algorithmType);
        }
        param.put("orderBy", "colligate");
        param.put("orderType", "desc");
        RequestManager.getInstance(this).requestString(url, param, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                SearchResultBean searchResultBean = JsonUtils2.fromJson(result, SearchResultBean.class);
                // Entered for a null response or an empty list; every path in here returns without
                // touching goods.
                if (searchResultBean == null || CommonUtils2.isEmpty(searchResultBean.getLis())) {
                    if (searchResultBean != null) {
                        // An empty page still counts as loaded, so skipping it moves loadedPages
                        // toward pageCount.
                        loadedPages++;
                        if (!TextUtils.isEmpty(searchResultBean.getPageCount())) {
                            pageCount = Integer.parseInt(searchResultBean.getPageCount());
                        }

                        // Here the list is already known to be empty, so only pageCount decides;
                        // nonzero means the server reported how many pages exist.
                        if (CommonUtils2.isEmpty(searchResultBean.getLis()) && pageCount != 0) {
                            // Last page reached: end load-more and, if nothing was ever shown,
                            // disable pull-to-refresh and stop its spinner.
                            if (pageCount == loadedPages) {
                                adapter.loadMoreEnd();
                                if (adapter.getData() == null || adapter.getData().size() == 0) {
                                    swipeLayout.setEnabled(false);
                                    if (swipeLayout.isRefreshing()) {
                                        swipeLayout.setRefreshing(false);
                                    }
                                }
                            } else {
                                // Skips the empty page and fetches the next at once; e.g.
                                // pageCount 3 with page 1 empty gives loadedPages 1, so page 2 is
                                // requested.
                                pageIndex++;
                                loadGoods();
                            }

                        } else {
                            // pageCount 0 means no results at all, so pull-to-refresh is turned
                            // off.
                            swipeLayout.setEnabled(false);
                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }
                        }

                        return;
                    } else {
                        // An unparsable response is handled like an empty result.
                        swipeLayout.setEnabled(false);
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        return;
                    }
                }

                loadedPages++;
                if (!TextUtils.isEmpty(searchResultBean.getPageCount())) {
                    pageCount = Integer.parseInt(searchResultBean.getPageCount());
                }
                // A refresh, or the first load, replaces the list; goods is cleared and refilled
                // from the response.
                if (isRefresh) {
                    goods.clear();
                    goods.addAll(searchResultBean.getLis());
                    adapter.setNewData(searchResultBean.getLis());
                    adapter.notifyDataSetChanged();

                    // Load-more stays off when this page was the last; e.g. pageCount 1 after a
                    // refresh gives loadedPages 1.
                    if (loadedPages == pageCount) {
                        adapter.setEnableLoadMore(false);
                    } else {
                        adapter.setEnableLoadMore(true);
                    }

                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }

                } else {
                    // Load-more appends to goods and hands the whole list back to the adapter.
                    goods.addAll(searchResultBean.getLis());
                    adapter.setNewData(goods);
                    adapter.notifyDataSetChanged();

                    adapter.loadMoreComplete();
                    // Undoes the disable made in onLoadMoreRequested.
                    swipeLayout.setEnabled(true);
                    if (adapter.getData().size() == fullPageSize) {
                        adapter.loadMoreEnd();
                    }

                }


            }

            @Override
            public void onError(String message) {
                if (isRefresh) {
                    swipeLayout.setRefreshing(false);
                } else {
                    // Reverts the increment from onLoadMoreRequested so a retry asks for the same
                    // page; loadedPages was not advanced on failure.
                    pageIndex--;
                    adapter.loadMoreFail();
                    swipeLayout.setEnabled(true);
                }
            }
        }, false);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .setMiddleTitleText(getResources().getString(R.string.str_activity_label_more_recommend))
                .withBackIcon();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills swipeLayout and likeProductRc through ProductMoreRecommendActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh; the refresh success branch turns it back on if more
        // pages remain.
        adapter.setEnableLoadMore(false);
        isRefresh = true;
        // Paging restarts at page 1 with no pages counted, so pageCount is compared with a fresh
        // loadedPages.
        pageIndex = 1;
        loadedPages = 0;
        loadGoods();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until the load-more ends; success, error or the idle
        // scroll check turn it back on.
        swipeLayout.setEnabled(false);
        isRefresh = false;
        // No request when all pages are loaded; the scroll listener then ends the load-more
        // footer.
        if (loadedPages < pageCount) {
            pageIndex++;
            loadGoods();
        }
    }
}
