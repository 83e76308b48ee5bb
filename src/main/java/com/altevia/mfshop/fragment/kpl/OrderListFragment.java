/*
 * Shows one tab of a paged order list, filtered by an order type passed as a fragment argument.
 * initData, or reloadOrders on first use, wires the RecyclerView, adapter and listeners, then
 * loadOrders fetches a page; onRefresh and reloadOrders reset paging to page 1,
 * onLoadMoreRequested advances it, and the isRefresh flag decides whether a response replaces or
 * extends the shared orders list. On the WAIT_TO_PAY and ALL tabs a CountdownTask on a one-thread
 * executor lowers each unpaid order's remaining time every second and posts MSG_TICK to
 * tickHandler, which marks expired orders and asks the server to cancel them. Item and
 * child-button clicks open detail, logistics, return, payment or contract screens chosen by status
 * and type codes.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.HandWriteActivity;
import com.altevia.mfshop.activity.credit.Kaka0DownPaymentBindCardActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.order.LogisticsDetailActivity;
import com.altevia.mfshop.activity.order.OrderDetailActivity;
import com.altevia.mfshop.activity.order.XiaMaiCreditDownPayment0Activity;
import com.altevia.mfshop.activity.order.XiaMaiFullPayCheckstandActivity;
import com.altevia.mfshop.activity.order.XiaMaiStagesCheckstandActivity;
import com.altevia.mfshop.adapter.kpl.KPLOrderAdapter;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.mfshop.bean.order.KPLOrderList;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;
import com.altevia.mfshop.webview.ReturnGoodsWebViewActivity;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.CustomLoadMoreView;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.CommonNormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 */

public class OrderListFragment extends AbsBaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set by the matching ViewBinder's bind and cleared by its unbind.
     */
    @Bind(R.id.rv_order_list)
    RecyclerView rv_order_list;
    @Bind(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;

    /**
     * Built over this fragment's orders list in initRecyclerView, so adding to or clearing orders
     * and then notifying the adapter changes what is shown; reloadOrders clears it through
     * getData().
     */
    private KPLOrderAdapter orderAdapter;
    /**
     * One-based page index: onRefresh and reloadOrders reset it to 1, onLoadMoreRequested raises
     * it, and a failed load-more lowers it again so the retry asks for the same page.
     */
    private int pageNumber = 1;
    /**
     * Sent unchanged as the pageSize request parameter.
     */
    private String pageSize = "10";
    /**
     * Read from the ORDER_TYPE argument; WAIT_TO_PAY, WAIT_TO_ACCEPT and WAIT_TO_CHECK pick a
     * status filter, and WAIT_TO_PAY or ALL also turn on the countdown.
     */
    private String orderType;
    /**
     * Each tab's own total, set from the resultCount of the latest response that carries one.
     */
    public  int totalCount;    //总的订单数量
    /**
     * Sum of the sizes of non-empty pages received since the last reset; for example with
     * totalCount 23 and pages of 10, 10 and 3 it reaches 23 and onLoadMoreRequested stops
     * requesting.
     */
    private int loadedCount;          //已经加载的订单数量
    /**
     * Taken from the latest non-empty response and copied onto every order of that page.
     */
    private int priceDisplayStyle;
    /**
     * Shared with CountdownTask's worker thread; replacing, appending, clearing and the worker's
     * per-second pass all synchronize on this list object.
     */
    private ArrayList<KPLOrderlistBean> orders = new ArrayList<>();
    /**
     * Created on the first cancel click and reused; its tip text and confirm listener are set
     * again on each click.
     */
    private CommonNormalDialog confirmDialog;

    /**
     * True makes the next response replace the list; false makes it append and drives the
     * load-more footer states.
     */
    private boolean isRefresh = true;   //刷新加载还是加载更多
    /**
     * Set after the first setup so reloadOrders only refreshes instead of wiring the list and
     * listeners a second time.
     */
    private boolean initialized;        //是否已经初始化

    /**
     * 120 × 60 × 1000 = 7,200,000 ms, two hours added to an order's creation time to get its
     * payment deadline.
     */
    private long orderTimeoutMillis = 120 * 60 * 1000;   //订单失效时间
    private static final int MSG_TICK = 1;
    /**
     * Current countdown worker; stopped and replaced each time a page arrives on a countdown tab.
     */
    CountdownTask countdownTask; //倒计时任务
    /**
     * Runs at most one CountdownTask at a time; a new pool is made whenever the task is replaced.
     */
    ExecutorService executor = Executors.newFixedThreadPool(1);  //线程池
    private Handler mainHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Wires the list and item listeners, requests page 1 without a loading dialog, and marks the
     * fragment initialized so later reloadOrders calls take the refresh path.
     */
    @Override
    protected void initData() {
        super.initData();
        initRecyclerView();
        setItemListeners();
        loadOrders(false);
        initialized = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Needs the arguments Bundle that newInstance sets; without it getArguments returns null
        // and this call throws.
        orderType = args.getString("ORDER_TYPE", "");
    }

    /**
     * Stores the order type under ORDER_TYPE, where onCreate reads it back.
     */
    public static OrderListFragment newInstance(String orderType) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_TYPE", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecyclerView() {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        swipeLayout.setOnRefreshListener(this);
        // The spinner shows at once because a load follows; loadOrders' callbacks turn it off.
        swipeLayout.setRefreshing(true);

        orderAdapter = new KPLOrderAdapter(R.layout.item_ecom_order, orders);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getActivity());
        rv_order_list.setLayoutManager(linerLayoutManager);
        rv_order_list.setAdapter(orderAdapter);
        // Draws a 10 dp gap in the bg_main color between order cards.
        rv_order_list.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, CommonUtils2.dp2px(getActivity(), 10.0F),
                getResources().getColor(R.color.bg_main)));
        // Load-more calls onLoadMoreRequested on this fragment through the listener set below.
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        orderAdapter.setOnLoadMoreListener(this);
    }

    /**
     * 加载订单列表
     *
     * @param showLoading 是否显示loading
     */
    private void loadOrders(boolean showLoading) {
        // Builds the query from the current pageNumber, pageSize and orderType; showLoading is
        // passed through as requestString's last argument.
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.ORDER_PAGE_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("pageNumber", String.valueOf(pageNumber));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("version", String.valueOf(1120));
        // Maps the tab to a status filter: WAIT_TO_PAY 1, WAIT_TO_ACCEPT 3, WAIT_TO_CHECK 2; any
        // other type, including ALL or an empty string, sends an empty status.
        if ("WAIT_TO_PAY".equals(orderType)) {
            params.put("status", "1");
        } else if ("WAIT_TO_ACCEPT".equals(orderType)) {
            params.put("status", "3");
        } else if ("WAIT_TO_CHECK".equals(orderType)) {
            params.put("status", "2");
        } else {
            params.put("status", "");
        }
        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                // An empty body or a literal "[]" leaves the list as it was; only the spinner and
                // the load-more footer are finished.
                if (!TextUtils.isEmpty(response) && !"[]".equals(response)) {
                    KPLOrderList orderList = JsonUtils2.fromJson2(response, KPLOrderList.class);
                    // On a refresh, a parsed result with no orders shows the no-order view and
                    // hides the list; on load-more it ends paging.
                    if (orderList != null && !CommonUtils2.isEmpty(orderList.getOrderList())) {
                        // totalCount changes only when resultCount is non-empty; the value must be
                        // a plain integer string for parseInt.
                        if (!TextUtils.isEmpty(orderList.getResultCount())) {
                            totalCount = Integer.parseInt(orderList.getResultCount());
                        }

                        // Counted before the refresh/append branch, so it grows on both paths;
                        // onRefresh and reloadOrders zero it.
                        loadedCount += orderList.getOrderList().size();
                        priceDisplayStyle = orderList.getPriceDisplayStyle();
                        List<KPLOrderlistBean> orders = orderList.getOrderList();
                        for (KPLOrderlistBean order : orders) {
                            order.setPriceDisplayStyle(priceDisplayStyle);
                            // Deadline arithmetic per order: created 10:00:00 and server time
                            // 11:30:00 give endTime 12:00:00 and countTime 1,800,000 ms, thirty
                            // minutes left; a creation more than two hours old gives a negative
                            // countTime.
                            order.setStartTime(CommonUtils2.dateToMillis(order.getCreateTime()));  // 订单生成时间
                            order.setNowTime(order.getNewDate());       //当前时间

                            long endTimeMs = order.getStartTime() + orderTimeoutMillis;

                            order.setEndTime(endTimeMs);    //订单结束时间
                            order.setCountTime(order.getEndTime() - order.getNowTime());
                        }

                        if (isRefresh) {
                            // Locked so the countdown worker cannot walk the list while it is
                            // cleared and refilled.
                            synchronized (OrderListFragment.this.orders) {
                                OrderListFragment.this.orders.clear();
                                OrderListFragment.this.orders.addAll(orders);
                            }
                            orderAdapter.notifyDataSetChanged();

                            // Only tabs that can hold unpaid orders run the countdown. There, the
                            // task's MSG_TICK messages also redraw the list every second.
                            if("WAIT_TO_PAY".equals(orderType) || "ALL".equals(orderType)){
                                //结束上次倒计时
                                if (countdownTask != null) {
                                    countdownTask.setStopped(true);
                                }
                                // shutdownNow interrupts the old worker's sleep, and the stopped
                                // flag set just before ends its loop; the new task then runs over
                                // the refreshed list on a fresh pool.
                                executor.shutdownNow();
                                countdownTask = null;
                                countdownTask = new CountdownTask(OrderListFragment.this.orders);
                                executor = null;
                                executor = Executors.newFixedThreadPool(1);
                                executor.execute(countdownTask);
                            }else{
                                orderAdapter.notifyDataSetChanged();
                            }

                            // Load-more stays off once the list holds exactly totalCount orders;
                            // for example totalCount 8 with a page size of 10 disables it after
                            // the first page.
                            if (totalCount == OrderListFragment.this.orders.size()) { //加载将全部数据
                                orderAdapter.setEnableLoadMore(false);
                            } else {
                                orderAdapter.setEnableLoadMore(true);
                            }
                        } else {  //滚动到底部加载更多
                            // Appends the new page under the same lock the worker uses.
                            synchronized (OrderListFragment.this.orders) {
                                OrderListFragment.this.orders.addAll(orders);
                            }
                            // Re-arms the load-more footer, and re-enables pull-to-refresh that
                            // onLoadMoreRequested turned off.
                            orderAdapter.loadMoreComplete();
                            swipeLayout.setEnabled(true);

                            // Restarts the countdown so the worker walks the grown list and the
                            // new orders also tick.
                            if("WAIT_TO_PAY".equals(orderType) || "ALL".equals(orderType)){
                                //结束上次倒计时
                                if (countdownTask != null) {
                                    countdownTask.setStopped(true);
                                }
                                executor.shutdownNow();
                                countdownTask = new CountdownTask(OrderListFragment.this.orders);
                                executor = Executors.newFixedThreadPool(1);
                                executor.execute(countdownTask);
                            }else{
                                orderAdapter.notifyDataSetChanged();
                            }

                        }

                        // Any non-empty page, refresh or append, shows the list and hides the
                        // no-order view.
                        ll_no_order.setVisibility(View.GONE);
                        rv_order_list.setVisibility(View.VISIBLE);
                    } else if (isRefresh) {
                        ll_no_order.setVisibility(View.VISIBLE);
                        rv_order_list.setVisibility(View.INVISIBLE);
                    } else {
                        // Ends paging and returns pull-to-refresh that onLoadMoreRequested
                        // disabled.
                        orderAdapter.loadMoreEnd();
                        swipeLayout.setEnabled(true);
                    }

                    // The spinner is stopped on every parsed-response path, including the empty
                    // one.
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                } else {
                    if (swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                    // Without this, a load-more that returned nothing would leave the footer
                    // loading and pull-to-refresh disabled.
                    if (!isRefresh) {
                        orderAdapter.loadMoreEnd();
                        swipeLayout.setEnabled(true);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the current list is kept; the spinner is stopped and a failed page
                // can be requested again.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                if (!isRefresh) {
                    // Undoes the increment from onLoadMoreRequested; loadMoreFail lets the user
                    // tap the footer to retry that page.
                    pageNumber--;
                    orderAdapter.loadMoreFail();
                    swipeLayout.setEnabled(true);
                }
            }
        }, showLoading);
    }

    /**
     * Stops the worker and drops queued MSG_TICK messages so none reaches handleMessage after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null) {
            // shutdown does not interrupt the running sleep; the worker's loop ends at its next
            // check of the stopped flag set below.
            executor.shutdown();
            executor = null;
        }

        if (countdownTask != null) {
            countdownTask.setStopped(true);
        }
        countdownTask = null;
        if (tickHandler != null) {
            tickHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the looper of the thread that creates the fragment; CountdownTask posts MSG_TICK here
     * after each one-second pass.
     */
    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    for (int i = 0; i < orders.size(); i++) {
                        int statusCode = orders.get(i).getStatusCode();

                        long countTime = orders.get(i).getCountTime();

                        // Status 1 or -4 with no time left becomes -3, so later ticks skip the
                        // order, and a cancel request is sent; its success reloads the whole list.
                        if ((statusCode == 1 || statusCode == -4) && countTime <= 0) {
                            orders.get(i).setStatusCode(-3);
                            orderAdapter.notifyDataSetChanged();
                            // cancelOrder needs the activity to build the URL and request, so no
                            // request is sent while detached.
                            if(getActivity() != null){
                                cancelOrder(i);
                            }

                        }
                    }
                    // Redraws every tick so the time text the worker wrote for each order appears.
                    orderAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void setItemListeners() {
        rv_order_list.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter shows this same list, so the click position indexes orders directly.
                final KPLOrderlistBean item = orders.get(position);

                int typeCode = item.getTypeCode();

                Intent intent = new Intent();

                // Type 2 and type 1 both open OrderDetailActivity.
                if (2 == typeCode) { //2卡卡零首
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                } else if (1 == typeCode) {  //1全乾
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                }

                intent.putExtra("ORDERID", item.getOrderId());
                intent.putExtra("TYPECODE", item.getTypeCode());

                List<KPLOrderlistBean.ProductsBean> productsBeanList = item.getProductLites();

                if (!CommonUtils2.isEmpty(productsBeanList)) {
                    // Only the first product's id is passed, and only when the order has products.
                    intent.putExtra("ORDERPRODUCTID", productsBeanList.get(0).getOrderProductId());
                }

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Child buttons act by view id and the order's current status code, which the tick
                // handler may have changed to -3.
                final KPLOrderlistBean item = orders.get(position);
                final int statusCode = item.getStatusCode();

                switch (view.getId()) {
                    case R.id.tv_cancel:
                        // The tv_cancel button means different actions by status: 3 opens
                        // logistics, 41 opens the return page, 4 does nothing, and the rest ask
                        // for confirmation before cancelling.
                        if (statusCode == 3) {  // 等待收货
                            Intent intent = new Intent(getActivity(), LogisticsDetailActivity.class);
                            intent.putExtra("ORDER_ID", item.getOrderId());

                            List<KPLOrderlistBean.ProductsBean> productsBeanList = item.getProductLites();

                            if (!CommonUtils2.isEmpty(productsBeanList)) {
                                intent.putExtra("PRODUCT_ID", productsBeanList.get(0).getProductId());
                            }

                            startActivity(intent);
                        } else if (41 == statusCode) {  //退货返修
                            Intent intent = new Intent(getActivity(), ReturnGoodsWebViewActivity.class);
                            intent.putExtra("TITLE", "退货返修");
                            // The return page gets the stored token as a query parameter, empty if
                            // none is saved.
                            intent.putExtra("url", ApiUrl.QUIT_GOODS_URL + "?token=" + PreferenceCache.getInstance(getActivity()).getString("token", ""));
                            startActivity(intent);
                        } else {
                            if (4 != statusCode) {
                                // Title and buttons are set only when the dialog is first made.
                                if (confirmDialog == null) {
                                    confirmDialog = new CommonNormalDialog(getActivity());
                                    confirmDialog.setTv_title("温馨提示");

                                    confirmDialog.setBtn_ok("确定");
                                    confirmDialog.setBtn_Cancel("取消");
                                    confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            if (confirmDialog.isShowing()) {
                                                confirmDialog.cancel();
                                            }
                                        }
                                    });
                                }

                                // -1 and 2 get the refund warning, 1 and -4 the plain cancel
                                // warning; any other status keeps the tip from the dialog's
                                // previous showing.
                                if (-1 == statusCode || 2 == statusCode) {
                                    confirmDialog.setTv_tip(getResources().getString(R.string.cancel_order_with_payback_alert));
                                } else if (1 == statusCode || -4 == statusCode) {
                                    confirmDialog.setTv_tip(getResources().getString(R.string.cancel_order_alert));
                                }

                                // 每次都绑定当前点击的订单
                                confirmDialog.setOnChoiceListener(new CommonNormalDialog.onChoiceListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        // Cancels the order at the position captured for this
                                        // click; success reloads the list from page 1.
                                        cancelOrder(position);

                                        if (confirmDialog.isShowing()) {
                                            confirmDialog.cancel();
                                        }
                                    }
                                });

                                confirmDialog.show();
                            }
                        }
                        break;
                    // The pay button routes by status: -1 to StatusRouteActivity, 1 to a
                    // checkstand chosen by type code, 100 to contract signing, -4 to the
                    // zero-down-payment flow.
                    case R.id.tv_go_pay:
                        if (-1 == statusCode) {
                            StatusRouteActivity.routeByPage(getActivity());
                        } else if (1 == statusCode) {   //待付款
                            int typeCode = item.getTypeCode();

                            if (1 == typeCode) { //全乾
                                Intent intent = new Intent(getActivity(), XiaMaiFullPayCheckstandActivity.class);
                                intent.putExtra("ORDERID", String.valueOf(item.getOrderId()));
                                // payPrice must be an integer string for Long.parseLong; it is
                                // sent as a long extra.
                                intent.putExtra("TOTAL_MONEY", Long.parseLong(item.getPayPrice()));
                                startActivity(intent);
                            } else if (2 == typeCode) {  //卡卡零首
                                Intent intent = new Intent(getActivity(), XiaMaiStagesCheckstandActivity.class);
                                intent.putExtra("ORDERID", String.valueOf(item.getOrderId()));
                                intent.putExtra("TOTAL_MONEY", Long.parseLong(item.getPayPrice()));
                                startActivity(intent);
                            }

                        } else if (100 == statusCode) {   //待签合同
                            Intent intent = new Intent(getActivity(), HandWriteActivity.class);
                            intent.putExtra("name", PreferenceCache.getInstance(getActivity()).getString(PreferenceCache.custName, ""));
                            // The signing screen gets the cached customer name, empty if none is
                            // stored, and the fixed OPSTYPS value 4.
                            intent.putExtra("OPSTYPS", "4");
                            startActivity(intent);
                        } else if (-4 == statusCode) {
                            // Fetches the default card first; the response chooses between paying
                            // with that card and binding one.
                            RequestManager.getInstance(getActivity()).requestString(RequestManager.buildUrl(getActivity(), ApiUrl.DEFAULT_CARD_PATH),
                                    new HashMap<String, String>(), new ToastErrorCallback(getActivity()) {
                                        @Override
                                        public void onSuccess(String response) {
                                            BankBean bankCard = JsonUtils2.fromJson2(response, BankBean.class);

                                            // A parsed card goes with the order to the payment
                                            // screen; a null parse sends the user to bind a card,
                                            // both with a total of 0.
                                            if (bankCard != null) {
                                                Intent intent = new Intent(getActivity(), XiaMaiCreditDownPayment0Activity.class);
                                                intent.putExtra("ORDERID", String.valueOf(item.getOrderId()));
                                                intent.putExtra("TOTAL_MONEY", 0L);
                                                intent.putExtra("BANKCARDBEAN", bankCard);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(getActivity(), Kaka0DownPaymentBindCardActivity.class);
                                                intent.putExtra("ORDERID", String.valueOf(item.getOrderId()));
                                                intent.putExtra("TOTAL_MONEY", 0L);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                        }
                        break;
                    default:
                        // Any other child view goes to the shared click handler with this class.
                        CommonUtils2.handleViewClick(getClass(), view);
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Ends paging once the user stops scrolling and everything counted has arrived.
        rv_order_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The view field is null after unbind, and scroll events can still arrive.
                if (rv_order_list == null) return;
                // RecyclerView rejects adapter updates during a layout pass, so the footer is
                // changed only when idle and not laying out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv_order_list.isComputingLayout()
                        && loadedCount >= totalCount) {
                    orderAdapter.loadMoreEnd();
                    swipeLayout.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Sets a back icon and the middle title.
        new TitleBuilder(getActivity()).withBackIcon().setMiddleTitleText("我的订单");
    }

    /**
     * 取消订单
     */
    private void cancelOrder(final int position) {
        // Sends the orderId of orders at the given position; on success, whatever the body, the
        // list is rebuilt from page 1.
        String url = RequestManager.buildUrl(getActivity(), ApiUrl.ORDER_CANCEL_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orders.get(position).getOrderId());

        RequestManager.getInstance(getActivity()).requestString(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonobject = new JSONObject(response);

                    } catch (JSONException e) {
                    }

                }
                reloadOrders();
            }

            @Override
            public void onError(String errorMsg) {
            }
        }, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRefresh() {
        // Turns off load-more first so the footer cannot request a page while the refresh runs.
        orderAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageNumber = 1;
        loadedCount = 0;
        loadOrders(false);
    }

    /**
     * 重新加载订单列表
     */
    public void reloadOrders() {
        // Before initData has run, this performs the same first setup; afterwards it clears the
        // list and requests page 1 like a pull-to-refresh.
        if (!isInitialized()) {
            initRecyclerView();
            setItemListeners();
            loadOrders(false);
            initialized = true;
        } else {
            // Shows the spinner, which loadOrders' callbacks hide.
            swipeLayout.setRefreshing(true);
            synchronized (orders) {
                // getData() is the orders list, so the lock matches the worker's monitor.
                orderAdapter.getData().clear();
            }
            orderAdapter.notifyDataSetChanged();
            orderAdapter.setEnableLoadMore(false);
            isRefresh = true;
            pageNumber = 1;
            loadedCount = 0;
            loadOrders(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during a page load and re-enabled in loadOrders' callbacks;
        // if nothing is left to load, no request is sent and the scroll listener's loadMoreEnd
        // re-enables it.
        swipeLayout.setEnabled(false);
        isRefresh = false;
        // With totalCount 23 and loadedCount 20 it asks for the next page; at 23 it does nothing.
        if (loadedCount < totalCount) {
            pageNumber++;
            loadOrders(false);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }


    /**
     * 倒计时任务
     */
    class CountdownTask implements Runnable {
        /**
         * volatile so a stop set from the main thread is seen by the worker thread.
         */
        volatile boolean stopped;
        List<KPLOrderlistBean> orders = new ArrayList<>();

        public CountdownTask(List<KPLOrderlistBean> orders) {
            // Keeps the fragment's own list reference, so this task and the fragment lock the same
            // monitor and the fragment sees its changes.
            this.orders = orders;
        }

        public void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            while (!stopped) {
                try {
                    // The interval that gives the countdown its one-second step; shutdownNow
                    // interrupts it.
                    Thread.sleep(1000);
                    synchronized (orders) {
                    for (int i = 0; i < orders.size(); i++) {
                        long time = orders.get(i).getCountTime();
                        // The text is made from the time before this second is subtracted.
                        String timeText = CommonUtils2.formatCountdown(time);
                        orders.get(i).setTimeText(timeText);
                        int statusCode = orders.get(i).getStatusCode();

                        if ((statusCode == 1 || statusCode == -4)) {
                            // Clamps at zero: 1500 ms becomes 500, 800 becomes 0, and the tick
                            // handler then treats 0 as expired.
                            if (time > 1000) {
                                orders.get(i).setCountTime(time - 1000);
                            } else {
                                orders.get(i).setCountTime(0);
                            }
                        }
                    }

                    }

                    // A fresh Message each pass; tickHandler runs it on its looper thread.
                    Message msg = new Message();
                    msg.what = MSG_TICK;

                    tickHandler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }

    }
}
