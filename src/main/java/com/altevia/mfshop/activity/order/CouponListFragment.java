/*
 * Shows one category of the user's coupons in a pull-to-refresh list that loads further pages as
 * the user scrolls. newInstance stores the category in the arguments and onCreate reads it back.
 * initData, or refresh on its first call, builds the list, hooks the listeners and requests page
 * 1. Every request goes through loadCouponList, whose callbacks read the shared isRefresh flag to
 * decide whether a page replaces the list or is appended to it. pageNumber, loadedCount and
 * totalCount together decide whether more pages exist; onRefresh and refresh reset them, and
 * onLoadMoreRequested advances them.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.adapter.kpl.MyCouponAdapter;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.mfshop.bean.order.CouponListBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.CustomLoadMoreView;
import com.altevia.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the swipe layout's refresh listener and the adapter's load-more listener;
 * initRecyclerView registers both.
 */
public class CouponListFragment extends AbsBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /** 优惠券类型 */
    private String couponType;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;
    private MyCouponAdapter couponAdapter;
    /**
     * 1-based page sent to the server; reset to 1 on every refresh, incremented only in
     * onLoadMoreRequested and stepped back when that page fails.
     */
    private int pageNumber = 1;
    private String pageSize = "10";
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;
    @Bind(R.id.btn_ok)
    Button btnOk;
    private ArrayList<CouponBean> coupons = new ArrayList<>();
    /**
     * True when the pending request is a first page that replaces the list, false when it is an
     * appended page. It starts true, so the first load from initData counts as a refresh.
     */
    private boolean isRefresh = true;
    /**
     * Number of coupons received since the last reset, summed over pages; it is compared with
     * totalCount to decide whether another page exists.
     */
    private int loadedCount;
    /**
     * This fragment's own total. It is only overwritten when the server reports a non-zero total.
     */
    public int totalCount;
    /**
     * Set once the list has been built and the first page requested; refresh uses it to choose
     * between setting up and reloading.
     */
    private boolean initialized;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews() {
        tv_empty_text.setText(getResources().getString(R.string.str_no_category_coupon));
    }

    @Override
    protected void initListeners() {

    }

    /**
     * The list is built before the listeners are hooked and the load starts, because both steps
     * use rv_list, the adapter and the swipe layout.
     */
    @Override
    protected void initData() {
        super.initData();
        initRecyclerView();
        setupListeners();
        loadCouponList(false);
        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the category stored by newInstance; an absent value becomes an empty string, which
        // loadCouponList sends with no status filter.
        this.couponType = getArguments().getString("COUPON_TYPE", "");
    }


    public static  CouponListFragment newInstance(String couponType){
        CouponListFragment couponListFragment = new CouponListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COUPON_TYPE", couponType);
        couponListFragment.setArguments(bundle);
        return couponListFragment;
    }

    private void initRecyclerView() {
        swipeLayout.setColorSchemeColors(this.getResources().getColor(R.color.btn_main_red));
        swipeLayout.setOnRefreshListener(this);
        // The spinner is turned on before the first request so that it shows while page 1 loads;
        // the callbacks turn it off again.
        swipeLayout.setRefreshing(true);
        couponAdapter = new MyCouponAdapter(R.layout.item_coupon, coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(couponAdapter);
        rv_list.addItemDecoration(new RecycleViewDivider(getActivity(), 0, CommonUtils2.dip2px(getActivity(), 0F), getResources().getColor(R.color.home_background)));
        couponAdapter.setEnableLoadMore(true);
        couponAdapter.setLoadMoreView(new CustomLoadMoreView());
        couponAdapter.setOnLoadMoreListener(this);
    }

    private void loadCouponList(boolean isShowLoadingDialog) {
        String url = RequestManager.buildUrl(getActivity(), "/cust/coupon/loadCouponList.json");
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        // Maps the category to the server's status code: UNUSED gives 1, USED gives 2 and OVER_DUE
        // gives 3. Any other category sends no queryStatus.
        if("UNUSED".equals(couponType)){
            map.put("queryStatus", "1");
        }else if("USED".equals(couponType)){
            map.put("queryStatus", "2");
        }else if("OVER_DUE".equals(couponType)){
            map.put("queryStatus", "3");
        }
        // The adapter receives the same code as a number, e.g. USED gives 2; when no code is set,
        // it keeps its current status.
        if(couponAdapter != null && map.containsKey("queryStatus")){
            couponAdapter.setCouponStatus(Integer.parseInt(map.get("queryStatus")));
        }
        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {

            @Override
            public void onError(String error) {
                // The spinner is stopped; a failed load-more is ended and its page stepped back.
                if (!isRefresh) {
                    pageNumber--;
                    couponAdapter.loadMoreFail();
                    swipeLayout.setEnabled(true);
                }
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String res) {
                // A blank body or a bare JSON array leaves the list as is and only ends loading.
                if (TextUtils.isEmpty(res) || "[]".equals(res)) {
                    if (!isRefresh) {
                        couponAdapter.loadMoreEnd();
                        swipeLayout.setEnabled(true);
                    }
                    swipeLayout.setRefreshing(false);
                    return;
                }
                // A parsed result with no items ends load-more when this is a later page. On a
                // refresh it swaps the list for the empty view.
                CouponListBean couponList = JsonUtils2.fromJson2(res, CouponListBean.class);
                if (couponList == null || CommonUtils2.isEmpty(couponList.getList())) {
                    if (!isRefresh) {
                        couponAdapter.loadMoreEnd();
                        swipeLayout.setEnabled(true);
                    } else {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if(couponList.getTotalCount() != 0){
                        totalCount = couponList.getTotalCount();
                    }
                    // loadedCount grows by each page's size, whether the page replaces the list or
                    // extends it; onRefresh and refresh zero it beforehand.
                    loadedCount += couponList.getList().size();
                    List<CouponBean> couponBeans = couponList.getList();
                    if (isRefresh) {
                        coupons.clear();
                        coupons.addAll(couponBeans);
                        couponAdapter.notifyDataSetChanged();
                        // Load-more stays off when page 1 already holds every coupon. With a total
                        // of 10 and 10 items it is disabled; with a total of 25 and 10 items it is
                        // enabled.
                        if (totalCount == coupons.size()) {
                            couponAdapter.setEnableLoadMore(false);
                        } else {
                            couponAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        coupons.addAll(couponBeans);
                        // An appended page closes the load-more footer and re-enables
                        // pull-to-refresh, which onLoadMoreRequested had disabled.
                        couponAdapter.loadMoreComplete();
                        swipeLayout.setEnabled(true);
                        couponAdapter.notifyDataSetChanged();
                    }
                    ll_empty_view.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }

                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, isShowLoadingDialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupListeners() {
        // Only child clicks on R.id.btn do anything. They open the goods search results for that
        // coupon's target ids.
        rv_list.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn:
                        // position indexes coupons directly, the list the adapter was built with.
                        CouponBean couponBean = coupons.get(position);
                        if(couponBean != null){
                            // 优惠券跳转
                            Intent intent = new Intent(getActivity(), GoodsSearchResultActivity.class);
                            intent.putExtra("PRODUCT_IDS",couponBean.getTargetIdList());
                            startActivity(intent);
                        }
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                if(rv_list != null){
                    // State 0 means the scroll has come to rest. The layout check keeps adapter
                    // changes out of a layout pass.
                    if (newState == 0 && !rv_list.isComputingLayout()) {
                        // Load-more is ended once every coupon is in, e.g. 25 loaded of 25. While
                        // both counters are still 0, this test also passes.
                        if(loadedCount >= totalCount){
                            couponAdapter.loadMoreEnd();
                            swipeLayout.setEnabled(true);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 每次该表时都调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Pull-to-refresh turns load-more off, resets the page and the count, and reloads page 1.
     * onSuccess then turns load-more back on if the new total exceeds page 1.
     */
    @Override
    public void onRefresh() {
        couponAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageNumber = 1;
        loadedCount = 0;
        loadCouponList(false);
    }

    /**
     * On the first call it does what initData does. After that it empties the adapter's list at
     * once, shows the spinner and reloads page 1 with the same resets as onRefresh.
     */
    public void refresh(){
        if(!isInitialized()){
            initRecyclerView();
            setupListeners();
            loadCouponList(false);
            initialized = true;
        }else{
            swipeLayout.setRefreshing(true);
            couponAdapter.getData().clear();
            couponAdapter.notifyDataSetChanged();
            couponAdapter.setEnableLoadMore(false);
            isRefresh = true;
            pageNumber = 1;
            loadedCount = 0;
            loadCouponList(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a later page is pending; each callback path for a
        // later page re-enables it.
        swipeLayout.setEnabled(false);
        isRefresh = false;
        // The next page is requested only while fewer coupons are loaded than the total. With 10
        // of 25 loaded, pageNumber moves from 1 to 2, and onError steps it back if that page
        // fails.
        if (loadedCount < totalCount) {
            pageNumber++;
            loadCouponList(false);
        }
    }

    public boolean isInitialized(){
        return initialized;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by the binder, after the base class has handled the view's
        // teardown.
        ButterKnife.unbind(this);
    }
}
