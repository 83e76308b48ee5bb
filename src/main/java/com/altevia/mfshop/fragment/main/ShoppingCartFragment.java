/*
 * Shows the user's shopping cart, lets them pick items to check out or delete, and keeps a running
 * total. loadCartData fetches the cart on resume, on unhide and on pull-to-refresh, refills
 * cartList in place and calls refreshCartState, which rebuilds selectedCartIds and totalPrice from
 * each item's state and redraws the adapter. Checkbox, select-all and quantity clicks then edit
 * selectedCartIds and totalPrice, which updatePostFreeAmount reads to show how far the selection
 * is from the 9900 threshold. editMode makes the bottom button either submit an order (1) or
 * delete (2). cartList, selectedCartIds and the adapter are created in initRecyclerView, so
 * initView must run before any load or click.
 */
package com.altevia.mfshop.fragment.main;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.global.ApiUrl;
import com.altevia.global.AppConstants;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.main.MainActivity;
import com.altevia.mfshop.activity.order.FillInOrderActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.shoppingcart.CarListAdapter;
import com.altevia.mfshop.bean.kpl.CartBean;
import com.altevia.mfshop.bean.kpl.OrderInfoBean;
import com.altevia.mfshop.bean.kpl.ShoppingCartBean;
import com.altevia.mfshop.bean.kpl.SkuIdsBean;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.PreferenceCache;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.FullyLinearLayoutManager;
import com.altevia.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车Fragment
 */

public class ShoppingCartFragment extends AbsBaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rv_cart)
    RecyclerView rvCart;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.title_right_textview)
    TextView tvRight;
    @Bind(R.id.r_empty)
    RelativeLayout llEmpty;
    @Bind(R.id.ll_have)
    LinearLayout ll_have;
    @Bind(R.id.ll_buttom)
    LinearLayout llButtom;
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;
    /**
     * Shown only while a nonzero selected total is under 9900; updatePostFreeAmount sets its text
     * and visibility.
     */
    @Bind(R.id.tv_to_postfree_amount)
    /**
     * 免邮金额(新)
     */
    TextView tv_to_postfree_amount;
    /**
     * 编辑状态,1结算，2删除
     */
    private int editMode = 1;
    /**
     * 总价
     */
    private long totalPrice;
    /**
     * 上次选中的购物车编号
     */
    private List<Integer> lastSelectedIds;
    private List<Integer> pendingIds;
    /**
     * 当前选中的购物车条目的购物车id
     */
    private List<Integer> selectedCartIds;
    /**
     * 购物车信息
     */
    private List<CartBean> cartList;
    /**
     * 购物车适配器
     */
    private CarListAdapter cartAdapter;
    /**
     * 支持支付方式
     */
    private String supportPaymentType = "ALL";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shoppingcart;
    }

    @Override
    protected void initView() {
        initSwipeLayout();
        // Creates the shared lists and the adapter that every later load, click and total update
        // works on.
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 刷新控件
     */
    private void initSwipeLayout() {
        updatePostFreeAmount();
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.btn_main_red));
        // A pull gesture calls this fragment's onRefresh, which reloads the cart.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

    }

    /**
     * A fragment shown again through show/hide gets no onResume, so the reload, badge refresh and
     * free-shipping update are repeated here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCartData();
            refreshMainCartBadge();
            updatePostFreeAmount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCartData();
        refreshMainCartBadge();
        updatePostFreeAmount();
    }

    /**
     * 加载购物车信息
     */
    private void loadCartData() {
        // The cart query sends no parameters; the empty map only fills the request signature.
        Map<String, String> map = new HashMap<>();

        String url = RequestManager.buildUrl(getActivity(), ApiUrl.CART_QUERY_PATH);
        RequestManager.getInstance(getActivity()).requestString(url, map, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String data) {
                // An empty response is treated like an empty cart: list cleared, views switched to
                // the empty state, spinner stopped.
                if (!TextUtils.isEmpty(data)) {
                    String realData = data;
                    ShoppingCartBean shoppingCartBean = JsonUtils2.fromJson2(realData, ShoppingCartBean.class);
                    // If parsing returns null, cartList, the spinner and cbAll are left as they
                    // were; only updatePostFreeAmount below still runs.
                    if (shoppingCartBean != null) {
                        List<CartBean> shoppingCartDetails = shoppingCartBean.getShoppingCartDetails();
                        // Overwritten on each load and later passed to FillInOrderActivity as
                        // SUPPORT_PAYMENT_TYPE.
                        supportPaymentType = shoppingCartBean.getSupportPaymentType();
                        if (shoppingCartDetails == null || shoppingCartDetails.size() == 0) {
                            // Cleared and refilled in place; this same list object was handed to
                            // the adapter in initRecyclerView.
                            cartList.clear();
                        } else {
                            cartList.clear();
                            cartList.addAll(shoppingCartDetails);

                        }
                        // Rebuilds selection and total from the fresh items, so choices the user
                        // made before the reload are replaced.
                        refreshCartState();
                        swipeLayout.setRefreshing(false);
                        // Select-all is reset after each load, even when refreshCartState has just
                        // preselected every item.
                        cbAll.setChecked(false);
                    }
                } else {
                    cartList.clear();
                    refreshCartState();
                    swipeLayout.setRefreshing(false);
                    cbAll.setChecked(false);
                }
                //更新免邮数量
                updatePostFreeAmount();
            }
        }, false);
    }

    @Override
    @OnClick({R.id.tv_commit, R.id.title_right_textview, R.id.cb_all, R.id.title_left, R.id.btn_go})
    public void onClick(View view) {
        // One handler for the five ids wired by the binder; each case is picked by the tapped
        // view's id.
        switch (view.getId()) {
            case R.id.tv_commit:
                // In checkout mode the button needs at least one selected id; otherwise only a
                // toast is shown.
                if (editMode == 1) {
                    if (selectedCartIds.size() > 0) {
                        //选中
                        submitOrder();
                    } else {
                        ToastUtil.showShortToast(getActivity(), "您还没选中任何商品哦");
                    }
                } else if (editMode == 2) {//点击删除
                    delete();
                }
                break;
            // title_left has no statements of its own and falls through to btn_go, so both post
            // the home tab id as a sticky EventBus event, which a subscriber registering later
            // still receives.
            case R.id.title_left://点击返回图标
                    /* .继续逛逛*/
            case R.id.btn_go:
                EventBus.getDefault().postSticky(R.id.main_tabHome);
                break;
            case R.id.title_right_textview:

                //编辑
                if (editMode == 1) {
                    cbAll.setChecked(false);
                    editMode = 2;
                    llTotalMoney.setVisibility(View.INVISIBLE);
                    tvRight.setText("完成");
                    tvCommit.setText("删除");
                    selectedCartIds.clear();
                    cartAdapter.setSelectedIds(selectedCartIds);
                    cartAdapter.setManageMode(editMode);
                    cartAdapter.notifyDataSetChanged();
                }
                //完成
                else if (editMode == 2) {
                    editMode = 1;
                    cbAll.setChecked(false);
                    tvRight.setText("编辑");
                    tvCommit.setText("去结算");
                    llTotalMoney.setVisibility(View.VISIBLE);
                    // Leaving delete mode rebuilds selection and total from each item's server
                    // state, so items marked for deletion are not carried over.
                    refreshCartState();
                    updatePostFreeAmount();
                }
                break;
            case R.id.cb_all://全选、全不选
                //结算
                if (editMode == 1) {
                    // The total is rebuilt from scratch. Example: items 2 x 1500 and 1 x 3000 give
                    // 6000 with select-all on and 0 with it off.
                    totalPrice = 0;
                    // By the time onClick runs the checkbox has already toggled, so this reads the
                    // new state.
                    if (cbAll.isChecked()) {
                        selectedCartIds.clear();
                        for (int i = 0; i < cartList.size(); i++) {
                            CartBean bean = cartList.get(i);
                            selectedCartIds.add(bean.getCartId());
                        }
                    } else {
                        selectedCartIds.clear();
                    }
                    for (int i = 0; i < cartList.size(); i++) {
                        for (Integer id : selectedCartIds) {
                            CartBean bean = cartList.get(i);
                            if (bean.getCartId() == id) {
                                totalPrice += bean.getNumber() * bean.getSalePrice();
                            }
                        }
                    }
                    tvTotalMoney.setText(MoneyUtils.formatPrice(String.valueOf(totalPrice)));
                }
                //删除
                else if (editMode == 2) {
                    // Delete mode only changes the selection; totalPrice and the shown total stay
                    // as they were.
                    if (cbAll.isChecked()) {
                        selectedCartIds.clear();
                        for (int i = 0; i < cartList.size(); i++) {
                            selectedCartIds.add(cartList.get(i).getCartId());
                        }
                    } else {
                        selectedCartIds.clear();
                    }
                }
                // The adapter gets the same selection list back and is fully redrawn so every row
                // checkbox matches.
                cartAdapter.setSelectedIds(selectedCartIds);
                cartAdapter.notifyDataSetChanged();
                //更新免邮数量
                updatePostFreeAmount();
                break;
        }
    }

    /**
     * 免邮数量信息
     */
    private void updatePostFreeAmount() {
        // Three cases: nothing selected or a zero total hides the hint; 9900 or more sets the
        // free-shipping text but also hides the view; anything between shows how much is missing.
        if (CommonUtils2.isEmpty(selectedCartIds) || totalPrice == 0) {
            tv_to_postfree_amount.setVisibility(View.GONE);
        } else if (totalPrice >= 9900L) {
            tv_to_postfree_amount.setText("免运费");
            tv_to_postfree_amount.setVisibility(View.GONE);
        } else {
            tv_to_postfree_amount.setVisibility(View.VISIBLE);
            // Always positive here because totalPrice is nonzero and under 9900. Example: 6000
            // leaves 3900, formatted into the post_free_limit string.
            long freeMoney = 9900L - totalPrice;
            tv_to_postfree_amount.setText(getResources().getString(R.string.post_free_limit, MoneyUtils.formatAmount((double) freeMoney)));
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The cached default address is a JSON array stored under "defaultAddress".
        String string = PreferenceCache.getInstance(context).getString("defaultAddress", "");
        boolean isEmpty = CommonUtils2.isEmptyText(string);
        MyAddressBean beanNew = null;
        // With no cached address the order carries a placeholder address whose id is -1.
        if (isEmpty) {//新建一个默认id是-1的地址
            beanNew = new MyAddressBean();
            beanNew.setAddressId(-1);
        } else {
            List<MyAddressBean> addressList = JsonUtils2.fromJsonArray(PreferenceCache.getInstance(context).getString("defaultAddress", ""), MyAddressBean[].class);//从缓存去取地址数据
            if (!CommonUtils2.isEmpty(addressList)) {
                // flag adds up isDefault over all addresses. Example: values 0,1,0 give 1 and pick
                // the second address; all zeros pick the first. If several are default, the last
                // one wins. An empty parsed list leaves beanNew null.
                int flag = 0;
                for (MyAddressBean bean : addressList) {
                    //遍历如果没有设定默认地址，就赋值第一个地址成默认
                    flag += bean.getIsDefault();
                    if (bean.getIsDefault() == 1) {
                        beanNew = bean;
                    }
                }
                if (flag == 0) {
                    beanNew = addressList.get(0);
                }

            }
        }

        /**
         * 最终提交的对象，目的是填充指定数据
         * cartIds,skuIds,address
         */
        final OrderInfoBean orderInfo = new OrderInfoBean();
        orderInfo.setAddressBean(beanNew);
        List<SkuIdsBean> skuIds = new ArrayList<>();
        List<Integer> cartIds = new ArrayList<>();
        List<Long> newPersonIds = new ArrayList<>();
        // Items follow cartList order, not the order they were selected in; each selected cart
        // item gives one SkuIdsBean and one cart id.
        for (int i = 0; i < cartList.size(); i++) {
            for (Integer ids : selectedCartIds) {
                if (cartList.get(i).getCartId() == ids) {
                    CartBean cartBean = cartList.get(i);
                    SkuIdsBean skuId = new SkuIdsBean();
                    skuId.setImagePath(cartBean.getImagePath());
                    skuId.setNum(cartBean.getNumber());
                    // The long productId is narrowed to int for the sku id.
                    skuId.setSkuId((int) cartBean.getProductId());
                    skuId.setWeight(cartBean.getWeight());
                    skuId.setAddShopCarTimes(cartBean.getCreatedTime());
                    skuId.setLookedTimes(cartBean.getLookedTime());
                    {
                        skuId.setDiscribe(cartBean.getDescribe());
                        skuId.setTitle(cartBean.getName());
                        skuId.setPrice(cartBean.getSalePrice());
                        skuId.setCartId(cartBean.getCartId());
                    }
                    skuIds.add(skuId);
                    cartIds.add(cartBean.getCartId());
                    // New-person items are collected by product id for the extra server check
                    // below.
                    if (cartBean.getIsNewPerson() == 1) {
                        newPersonIds.add(cartBean.getProductId());
                    }
                }
            }
        }
        orderInfo.setCartIds(cartIds);
        orderInfo.setSkuIds(skuIds);
        // With any new-person item, FillInOrderActivity opens only after the server request
        // succeeds; otherwise it opens at once. Both paths pass the same extras.
        if (!CommonUtils2.isEmpty(newPersonIds)) {
            String url = RequestManager.buildUrl(getContext(), "/shopping/cart/new/person/product.json");
            Map<String, Object> params = new HashMap<>();
            params.put("productIds", newPersonIds);
            requestManager.requestJson(url, params, new ToastErrorCallback(getActivity()) {
                @Override
                public void onSuccess(String data) {
                    Intent intent = new Intent(getActivity(), FillInOrderActivity.class);
                    intent.putExtra("TYPE", 2);
                    intent.putExtra("INFOBEAN", orderInfo);
                    // TOTALBILL and TOTAL_MONEY both carry the formatted total text from the
                    // screen, not the raw totalPrice.
                    intent.putExtra("TOTALBILL", tvTotalMoney.getText().toString());
                    intent.putExtra("TOTAL_MONEY", tvTotalMoney.getText().toString());
                    intent.putExtra("SUPPORT_PAYMENT_TYPE", supportPaymentType);
                    startActivity(intent);
                }
            }, false);
        } else {
            openFillInOrder(orderInfo);
        }
    }

    private void openFillInOrder(OrderInfoBean orderInfo) {
        Intent intent = new Intent(getActivity(), FillInOrderActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("INFOBEAN", orderInfo);
        intent.putExtra("TOTALBILL", tvTotalMoney.getText().toString());
        intent.putExtra("TOTAL_MONEY", tvTotalMoney.getText().toString());
        intent.putExtra("SUPPORT_PAYMENT_TYPE", supportPaymentType);
        startActivity(intent);
    }

    /**
     * 刷新底部主页tab购物车数字提示
     */
    private void refreshMainCartBadge() {
        // The host must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.refreshCartCount();
    }

    private void initRecyclerView() {
        // These lists are created once and only cleared or refilled later, because the adapter was
        // given references to cartList and selectedCartIds.
        cartList = new ArrayList<>();
        pendingIds = new ArrayList<>();
        selectedCartIds = new ArrayList<>();
        lastSelectedIds = new ArrayList<>();
        rvCart.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

        rvCart.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, CommonUtils2.dp2px(getContext(), 0.5f),
                getResources().getColor(R.color.bg_main)));

        cartAdapter = new CarListAdapter
                (R.layout.item_good_list_cart, cartList, selectedCartIds, editMode);
        rvCart.setAdapter(cartAdapter);
        // Child-view clicks in rows arrive here; the position i indexes cartList directly.
        rvCart.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {

                final CartBean bean = cartList.get(i);
                int number = bean.getNumber();
                // A limit of 0 means the item has no own limit, so AppConstants.MAX_ITEMS
                // applies.
                int limitQuantity = bean.getLimitQuantity() == 0?AppConstants.MAX_ITEMS:bean.getLimitQuantity();
                switch (view.getId()) {
                    case R.id.cb_good: {
                        CheckBox cb = (CheckBox) view;
                        //结算
                        if (editMode == 1) {
                            //选中
                            if (cb.isChecked()) {
                                // remove(id) is called with an Integer, so it removes by value,
                                // not by index. The loop breaks right after removing, so the
                                // iterator is never advanced after the list changed. Example:
                                // number 2 at salePrice 1500 takes 3000 off the total.
                                for (Integer id : selectedCartIds) {
                                    CartBean cartBean = cartList.get(i);
                                    if (id == cartBean.getCartId()) {
                                        totalPrice = totalPrice - cartBean.getNumber() * cartBean.getSalePrice();
                                        tvTotalMoney.setText(MoneyUtils.formatPrice(String.valueOf(totalPrice)));
                                        selectedCartIds.remove(id);
                                        cbAll.setChecked(false);
                                        break;
                                    }
                                }
                            } else {
                                // The contains check keeps an id from being added twice, which
                                // would also add its price twice.
                                if (!selectedCartIds.contains(cartList.get(i).getCartId())) {
                                    selectedCartIds.add(cartList.get(i).getCartId());
                                    CartBean cartBean = cartList.get(i);
                                    totalPrice = totalPrice + cartBean.getNumber() * cartBean.getSalePrice();
                                    tvTotalMoney.setText(MoneyUtils.formatPrice(String.valueOf(totalPrice)));
                                }
                                // Select-all is checked only when every item is selected, e.g. 3
                                // of 3.
                                if (selectedCartIds.size() == cartList.size()) {
                                    cbAll.setChecked(true);
                                } else {
                                    cbAll.setChecked(false);
                                }
                            }
                        }
                        //删除
                        else if (editMode == 2) {
                            if (cb.isChecked()) {
                                for (Integer id : selectedCartIds) {
                                    if (id == cartList.get(i).getCartId()) {
                                        // Like above, removal is by Integer value, and the break
                                        // ends the loop right after the list changes.
                                        selectedCartIds.remove(id);
                                        cbAll.setChecked(false);
                                        break;
                                    }
                                }
                            } else {
                                selectedCartIds.add(cartList.get(i).getCartId());
                                if (selectedCartIds.size() == cartList.size()) {
                                    cbAll.setChecked(true);
                                } else {
                                    cbAll.setChecked(false);
                                }
                            }
                        }
                        // Full redraw so the row checkboxes follow selectedCartIds.
                        cartAdapter.notifyDataSetChanged();
                        //更新免邮
                        updatePostFreeAmount();
                        break;
                    }
                    case R.id.tv_name:
                        // Product details open only outside delete mode; the product id is
                        // narrowed to int.
                        if (editMode != 2) {
                            ProductDetailActivity.start(getContext(), getResources().getString(R.string.shopping_cart), (int) cartList.get(i).getProductId(),cartList.get(i).getName(),cartList.get(i).getImagePath());
                        }
                        break;
                    case R.id.iv_add:
                            // New-person items cannot change quantity; return leaves the click
                            // handler at once.
                            if (bean.getIsNewPerson() == 1) {
                                return;
                            }
                            // number is raised before the comparison. Example: quantity 5 with
                            // limit 5 gives 6, which fails, so nothing changes. The item in
                            // cartList is updated in place before the server call.
                            if (++number<=limitQuantity) {
                                bean.setNumber(number);
                                updateCartItem(number, bean.getCartId(), bean.getProductId());
                            }
                        break;
                    case R.id.iv_minus:
                            if(bean.getIsNewPerson() == 1) {
                                return;
                            }
                            // The minus button never takes a quantity below 1; at 1 the click does
                            // nothing.
                            if (number==1) {
                            } else {
                                int number_temp = --number;
                                bean.setNumber(number_temp);
                                updateCartItem(number_temp, bean.getCartId(), bean.getProductId());
                            }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * @Explain to control Cart Views
     */
    private void refreshCartState() {
        // The list area, edit button and bottom bar are shown only while the cart has items;
        // otherwise the empty view is shown instead.
        if (cartList.size() > 0) {
            ll_have.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
        } else {
            ll_have.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
        }

        // The selection is rebuilt from scratch on each call. An item counts as selected when its
        // nested details exist and have state 1. Example: A (state 1, 2 x 1500) and B (state 0)
        // give selection [A] and total 3000.
        selectedCartIds.clear();
        lastSelectedIds.clear();
        totalPrice = 0;
        for (int i = 0; i < cartList.size(); i++) {
        {
                CartBean bean = cartList.get(i);
                if (bean.getShoppingCartDetails() != null && bean.getShoppingCartDetails().getState() == 1) {
                    selectedCartIds.add(bean.getCartId());
                    totalPrice += bean.getNumber() * bean.getSalePrice();
                }
        }
        }
        tvTotalMoney.setText(MoneyUtils.formatPrice(String.valueOf(totalPrice)));
        // Keeps a copy of the selection as computed here.
        lastSelectedIds.addAll(selectedCartIds);
        // The adapter gets both the selection and the current mode before the redraw.
        cartAdapter.setSelectedIds(selectedCartIds);
        cartAdapter.setManageMode(editMode);
        cartAdapter.notifyDataSetChanged();
    }


    /**
     * 更新购物车
     */

    private void updateCartItem(int number, int cartId, long productId) {
        // The redraw comes first so the new quantity, already stored on the item, shows before the
        // server answers.
        cartAdapter.notifyDataSetChanged();
        Map<String,Object> params = new HashMap<>();

        CartBean bean = new CartBean();
        bean.setNumber(number);
        bean.setCartId(cartId);
        bean.setProductId((int) productId);
        List<CartBean> beanList = new ArrayList<>();
        beanList.add(bean);
        // The one-element list is sent under the key exactly as spelled here. On failure
        // ToastErrorCallback handles the error; the local quantity already set is not undone in
        // this method.
        params.put("shoppingCartDetils",beanList);

        String url = RequestManager.buildUrl(getActivity(), "/shopping/cart/update.json");
        requestManager.requestJson(url, params, new ToastErrorCallback(getActivity()) {
            @Override
            public void onSuccess(String data) {
                refreshMainCartBadge();
            }
        }, false);
    }

    /**
     * 发送删除指定的条目
     */
    private void delete() {

        // An empty selection makes no request and only shows a toast.
        if (!selectedCartIds.isEmpty()) {
            final Map<String, Object> params = new HashMap<>();
            // The live selection list is sent as "ids"; the success handler below reads the same
            // list to know what to remove.
            params.put("ids", selectedCartIds);

            String url = RequestManager.buildUrl(getActivity(), ApiUrl.CART_DELETE_PATH);
            requestManager.requestJson(url, params, new ToastErrorCallback(getActivity()) {
                @Override
                public void onSuccess(String data) {
                    refreshMainCartBadge();
                    // After each successful delete the cached "cartNum" is set to "0".
                    PreferenceCache.getInstance(getActivity()).putString2("cartNum","0");
                    // Walking cartList backwards means removing index i does not shift the lower
                    // indices still to be visited; the inner break stops at the first matching id.
                    for (int i = cartList.size() - 1; i >= 0; i--) {
                        for (int j = 0; j < selectedCartIds.size(); j++) {
                            if ((cartList.get(i)).getCartId() == selectedCartIds.get(j)) {
                                cartList.remove(i);
                                break;
                            }
                        }
                    }
                    selectedCartIds.clear();
                    cartAdapter.setSelectedIds(selectedCartIds);
                    cartAdapter.notifyDataSetChanged();
                    // When the cart becomes empty, only these three views are switched; ll_have
                    // keeps its visibility.
                    if (cartList.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        tvRight.setVisibility(View.GONE);
                        llButtom.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ToastUtil.showShortToast(getActivity(), "您还没选中任何商品哦");
        }
    }

    /**
     * 刷新控件动作
     */
    @Override
    public void onRefresh() {
        // The refresh spinner is stopped by loadCartData's success handler.
        loadCartData();
        refreshMainCartBadge();
    }


}
