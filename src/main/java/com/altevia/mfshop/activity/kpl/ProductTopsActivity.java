/*
 * Shows a ranked product list for one category in a RecyclerView, with pull-to-refresh and paged
 * load-more. On start it asks /product/screen.json for an algorithm type, then fetches products
 * sorted by colligate descending, whether or not the filter request succeeded. Each success either
 * replaces the list (refreshMode true, from the first load or onRefresh) or appends to it (from
 * onLoadMoreRequested). loadedPages is compared with the server's pageCount, kept in totalPages,
 * to decide when load-more stops. Pull-to-refresh is disabled during a load-more so the two kinds
 * of load don't run together.
 */
package com.altevia.mfshop.activity.kpl;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.GoodsTopsAdapter;
import com.altevia.mfshop.bean.kpl.FilterBean;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.mfshop.bean.kpl.SearchResultBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.CustomLoadMoreView;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTopsActivity extends AbsBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv)
    RecyclerView rv;

    private GoodsTopsAdapter adapter;
    public static final int PAGE_SIZE = 50;
    /**
     * Backing list that the click handler indexes by position; it holds every loaded item and is
     * handed to the adapter on each append.
     */
    private List<KPLGoodsBean> goodsList = new ArrayList<>();
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;
    public static final String CATEGORY_ID_KEY = "category_id";
    public static final String CATEGORY_NAME_KEY = "category_name";

    /**
     * true means the next success replaces the list; onLoadMoreRequested sets it false so results
     * are appended.
     */
    private boolean refreshMode = true;
    private int loadedPages;// 每一次加载刷新的总页数（因为是上啦加载）
    /**
     * Page count from the response's pageCount; stays 0 until a response carries one.
     */
    public int totalPages;
    /**
     * 1-based page requested next; load-more increments it and a failed load-more decrements it
     * again.
     */
    private int pageIndex = 1;
    private String pageSize = "10";
    /**
     * Set from the filter response and sent with product requests only when non-empty.
     */
    String algorithmType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tops_product;
    }

    private long categoryId;

    @Override
    protected void initView() {
        // 0 when the intent has no category, in which case no categoryIds filter is sent.
        categoryId = getIntent().getLongExtra(CATEGORY_ID_KEY, 0);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        swipeLayout.setOnRefreshListener(this);

        adapter = new GoodsTopsAdapter(R.layout.item_tops_goods, goodsList);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are ignored while a refresh or load-more is running, since goodsList is
                // being replaced or extended.
                if (!swipeLayout.isRefreshing()&&!ProductTopsActivity.this.adapter.isLoading()){
                    ProductDetailActivity.start(ProductTopsActivity.this, "",goodsList.get(position).getId(),
                            goodsList.get(position).getName(), goodsList.get(position).getImagePath());
                }
            }
        });
        // Shows the spinner for the first load; loadProducts turns it off.
        swipeLayout.setRefreshing(true);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and every page the server reported is loaded, load-more is
                // closed and pull-to-refresh enabled again; isComputingLayout is checked because
                // RecyclerView rejects adapter changes during a layout pass.
                if (rv != null && newState == RecyclerView.SCROLL_STATE_IDLE && !rv.isComputingLayout()) {
                    if (loadedPages >= totalPages) {
                        adapter.loadMoreEnd();
                        swipeLayout.setEnabled(true);
                    }
                }
            }
        });

        // Products load only after the filter request returns, so algorithmType is set before the
        // first product request.
        loadFilter();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        String cateName = getIntent().getStringExtra(CATEGORY_NAME_KEY);
        if (!TextUtils.isEmpty(cateName)) {
            new TitleBuilder(this).withBackIcon().setMiddleTitleText(cateName + "-排行榜");
        } else {
            new TitleBuilder(this).withBackIcon().setMiddleTitleText("排行榜");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills rv and swipeLayout through ProductTopsActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    private void loadFilter() {
        String url = RequestManager.buildUrl(this, "/product/screen.json");
        Map<String, Object> params = new HashMap<>();
        if (categoryId != 0) {
            List<Long> categoryIds = new ArrayList<>();
            categoryIds.add(categoryId);
            params.put("categoryIds", categoryIds);
        }
        // Both outcomes go on to loadProducts; on error algorithmType stays empty and is not sent.
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                FilterBean filterBean = JsonUtils2.fromJson2(result, FilterBean.class);
                if (filterBean != null) {
                    algorithmType = filterBean.getAlgorithmType();
                }
                loadProducts();
            }

            @Override
            public void onError(String error) {
                loadProducts();
            }
        }, false);
    }

    private void loadProducts() {
        String url = RequestManager.buildUrl(this, ApiUrl.PRODUCT_RETRIEVAL_PATH);
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        if (categoryId != 0) {
            List<Long> categoryIds = new ArrayList<>();
            categoryIds.add(categoryId);
            params.put("categoryIds", categoryIds);
        }
        if (!TextUtils.isEmpty(algorithmType))
            params.put("algorithmType", algorithmType);

        params.put("orderBy", "colligate");
        params.put("orderType", "desc");

        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String result) {
                SearchResultBean productBean = JsonUtils2.fromJson(result, SearchResultBean.class);

                // A non-empty page: count it, take pageCount as the new totalPages when present,
                // then replace or append.
                if (productBean != null && !CommonUtils2.isEmpty(productBean.getLis())) {
                    loadedPages++;
                    if (!TextUtils.isEmpty(productBean.getPageCount())) {
                        // Integer.parseInt throws NumberFormatException on a non-numeric
                        // pageCount.
                        totalPages = Integer.parseInt(productBean.getPageCount());
                    }
                    if (refreshMode) {
                        // Refresh rebuilds goodsList and gives the adapter this page; e.g. with
                        // totalPages 3, after the first page loadedPages is 1, so load-more stays
                        // enabled.
                        goodsList.clear();
                        goodsList.addAll(productBean.getLis());
                        adapter.setNewData(productBean.getLis());
                        adapter.notifyDataSetChanged();
                        if (loadedPages == totalPages) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    } else {

                        // The adapter is pointed at goodsList itself, which now holds every page
                        // so far.
                        goodsList.addAll(productBean.getLis());
                        adapter.setNewData(goodsList);
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                        swipeLayout.setEnabled(true);
                        // Load-more closes once the adapter holds exactly 50 items, e.g. after
                        // five pages of 10.
                        if (adapter.getData().size() == 50) {
                            adapter.loadMoreEnd();
                        }
                    }

                } else {
                    // Empty page: it still counts toward loadedPages. E.g. totalPages 3 and an
                    // empty page 2 give loadedPages 2, not equal to 3, so pageIndex moves on and
                    // page 3 is fetched at once.
                    if (productBean != null) {
                        loadedPages++;
                        if (!TextUtils.isEmpty(productBean.getPageCount())) {
                            totalPages = Integer.parseInt(productBean.getPageCount());
                        }
                        if (CommonUtils2.isEmpty(productBean.getLis())) {
                            if (totalPages != 0) {
                                // When the empty page is the last one, load-more ends, and if
                                // nothing is shown at all pull-to-refresh is disabled as well.
                                if (totalPages == loadedPages) {
                                    adapter.loadMoreEnd();
                                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                                        swipeLayout.setEnabled(false);
                                        if (swipeLayout.isRefreshing()) {
                                            swipeLayout.setRefreshing(false);
                                        }
                                    }
                                } else {
                                    pageIndex++;
                                    loadProducts();
                                }
                            } else {
                                // totalPages 0 means the server reports no pages: refresh is
                                // disabled and the spinner stopped.
                                swipeLayout.setEnabled(false);
                                if (swipeLayout.isRefreshing()) {
                                    swipeLayout.setRefreshing(false);
                                }
                            }
                        } else {
                            swipeLayout.setEnabled(false);
                            if (swipeLayout.isRefreshing()) {
                                swipeLayout.setRefreshing(false);
                            }
                        }
                    } else {
                        // No bean came back: refresh is disabled and the spinner stopped.
                        swipeLayout.setEnabled(false);
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Only a failed load-more rolls pageIndex back, so the retry asks for the same
                // page; a failed refresh keeps pageIndex at 1.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                if (!refreshMode) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                swipeLayout.setEnabled(true);
            }
        }, false);
    }

    @Override
    public void onRefresh() {
        // Load-more is paused and the paging counters reset, so counting starts again from page 1.
        adapter.setEnableLoadMore(false);
        refreshMode = true;
        pageIndex = 1;
        loadedPages = 0;
        loadProducts();
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays disabled until the append finishes or fails. When every page is loaded
        // nothing is requested; the scroll listener closes load-more and enables refresh once
        // scrolling stops.
        swipeLayout.setEnabled(false);
        refreshMode = false;
        if (loadedPages < totalPages) {
            pageIndex++;
            loadProducts();
        }

    }
}
