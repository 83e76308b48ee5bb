/*
 * Prepares and submits an order. readIntentExtras recovers the items and address; initData
 * rebuilds the local item list, checks saleability at the chosen address, and loads coupons and
 * credit quota. Each change of address, coupon or payment mode requests the budget again, and
 * showBudget redraws the amounts from it; showPaymentMode and showCoupons also call it whenever a
 * budget is held. All four order requests post the same map from orderParams, so the address,
 * stage flag and coupon always travel together. Results from the address, coupon and invoice pages
 * arrive as EventBus events on the main thread.
 */
package com.altevia.mfshop.activity.order;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.base.AbsBaseActivity;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.credit.Kaka0DownPaymentBindCardActivity;
import com.altevia.mfshop.activity.credit.StatusRouteActivity;
import com.altevia.mfshop.activity.main.AddressHistoryActivity;
import com.altevia.mfshop.activity.main.EditAddressActivity;
import com.altevia.mfshop.adapter.kpl.FillInOrderPictureAdapter;
import com.altevia.mfshop.bean.credit.CreditInfoBean;
import com.altevia.mfshop.bean.kpl.InvoiceBean;
import com.altevia.mfshop.bean.kpl.OrderInfoBean;
import com.altevia.mfshop.bean.kpl.SkuIdsBean;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.mfshop.bean.order.BankBean;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.mfshop.bean.order.CreditBudgetBean;
import com.altevia.mfshop.bean.order.OrderCreateBean;
import com.altevia.mfshop.bean.order.PreOrderCouponsBean;
import com.altevia.mfshop.bean.order.SaleCheckBean;
import com.altevia.mfshop.bean.order.StagesBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.common.ToastUtil;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;
import com.altevia.view.dialog.MissAddressDialog;
import com.altevia.view.dialog.NoStockSoXDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写订单：收货地址、商品、优惠券、发票，全款或分期。提交后去收银台（全款或分期首付），
 * 分期而授信未通过时走授信流程。
 * Extras: TYPE (1 商品详情, 2 购物车), INFOBEAN (OrderInfoBean), SUPPORT_PAYMENT_TYPE.
 * 服务端按 cartIds（购物车）或 skuIds（商品详情）计价，发票用发票页已保存的那张。
 */
public class FillInOrderActivity extends AbsBaseActivity {
    /** 全款、分期都支持；其它支付方式只能全款 */
    public static final String PAYMENT_ALL = "ALL";

    RelativeLayout rlPersonalInformation;
    RelativeLayout rlAdd;
    TextView tvName;
    TextView tvPhone;
    ImageView ivMr;
    TextView tvLinkAddress;
    RecyclerView rvPic;
    TextView tvNumber;
    TextView tvMoney;
    TextView tvFreight;
    TextView tvFp;
    TextView tvClearBill;
    CheckBox cbWhetherstage;
    LinearLayout llByStagesSwitch;
    TextView tvDownpaymentTotal;
    TextView tvDownpayment;
    TextView tvChargeFee;
    TextView tvFreightFee;
    LinearLayout llDownpaymentDetail;
    TextView tvPaybackPerPeriod;
    TextView tvPaybackPlan;
    TextView tvStageMoney;
    RecyclerView rvPaybackPlan;
    LinearLayout llPaybackPlanDetail;
    LinearLayout llByStagesDetails;
    Button btnCommit;
    TextView tv_available_quota;
    RelativeLayout rl_commission_chargefee;
    LinearLayout ll_stages_nodiscount_container;
    TextView tv_payment_title;
    TextView tv_full_normalprice;
    LinearLayout ll_full_normalprice_container;
    LinearLayout ll_old_goods_money;
    LinearLayout ll_stages_payment_period;
    TextView tv_downpayment_period;
    TextView tv_coupon_available;
    TextView tv_coupon_discount_info;
    TextView tv_coupon_discount_info_bottom;
    RelativeLayout rl_coupon_bottom;
    RelativeLayout rl_notice;
    TextView tv_notice;

    /**
     * Defaults to 1 when the extra is missing; only 2 lets orderParams send cartIds.
     */
    private int type;
    private OrderInfoBean orderInfo;
    /**
     * Null means no address yet, and the sale check, budget and commit all stop on it.
     */
    private MyAddressBean address;
    private String supportPaymentType;
    /**
     * Follows the stage checkbox and is sent as isStage "1" or "0".
     */
    private boolean byStages;
    /**
     * Shared with pictureAdapter, so it is cleared and refilled in place; a new list object would
     * leave the adapter showing the old one.
     */
    private final ArrayList<SaleCheckBean> saleChecks = new ArrayList<>();
    /**
     * Shared with stagesAdapter in the same way and refilled in showBudget.
     */
    private final List<StagesBean> stages = new ArrayList<>();
    private FillInOrderPictureAdapter pictureAdapter;
    private BaseQuickAdapter<StagesBean, BaseViewHolder> stagesAdapter;
    /**
     * Null until a budget request succeeds, and cleared again when the address changes;
     * commitOrder will not submit without it.
     */
    private CreditBudgetBean budget;
    /**
     * The coupon page only opens once this has loaded.
     */
    private PreOrderCouponsBean preOrderCoupons;
    /** 选中的优惠券，null 为不使用 */
    private CouponBean chosenCoupon;
    /**
     * Null until the invoice page posts one; it is passed back to that page when the page is
     * reopened.
     */
    private InvoiceBean invoice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_in_order;
    }

    @Override
    protected void readIntentExtras() {
        type = getIntent().getIntExtra("TYPE", 1);
        orderInfo = (OrderInfoBean) getIntent().getSerializableExtra("INFOBEAN");
        // A missing extra gives an empty item list, so the item-based requests below return early.
        if (orderInfo == null) {
            orderInfo = new OrderInfoBean(null, new ArrayList<SkuIdsBean>());
        }
        address = orderInfo.getAddressBean();
        if (address != null && address.getAddressId() == -1) {
            // 购物车无地址缓存时带来的占位地址
            address = null;
        }
        // A null value or PAYMENT_ALL allows instalments; initView hides the switch for any other
        // value.
        supportPaymentType = getIntent().getStringExtra("SUPPORT_PAYMENT_TYPE");
    }

    @Override
    protected void initTitle() {
        new TitleBuilder(this).withBackIcon().setMiddleTitleText("确认订单");
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events from the address, coupon and
        // invoice pages reach this screen while it stays open underneath them.
        EventBus.getDefault().register(this);

        pictureAdapter = new FillInOrderPictureAdapter(R.layout.item_rv_full_in_order, saleChecks);
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPic.setAdapter(pictureAdapter);

        stagesAdapter = new BaseQuickAdapter<StagesBean, BaseViewHolder>(R.layout.item_stage_detail_order_pre, stages) {
            @Override
            protected void convert(BaseViewHolder helper, StagesBean item) {
                // Each plan row shows the repayment date as yyyy.MM.dd and three amounts formatted
                // with a ¥ sign.
                helper.setText(R.id.tv_payback_date, DateUtils.format(item.getRepaymentDate(), "yyyy.MM.dd"));
                helper.setText(R.id.tv_billcapital, "¥" + MoneyUtils.formatMoney(item.getBillCapital()));
                helper.setText(R.id.tv_monthbillamt, "¥" + MoneyUtils.formatMoney(item.getMonthBillAmt()));
                helper.setText(R.id.tv_thisbillamt, "¥" + MoneyUtils.formatMoney(item.getThisBillAmt()));
            }
        };
        rvPaybackPlan.setLayoutManager(new LinearLayoutManager(this));
        rvPaybackPlan.setAdapter(stagesAdapter);

        // setFlags replaces all paint flags, so anti-aliasing is set again next to the
        // strike-through.
        tv_full_normalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Example: a null extra or "ALL" shows the switch, and any other value hides it.
        boolean canStage = supportPaymentType == null || PAYMENT_ALL.equals(supportPaymentType);
        llByStagesSwitch.setVisibility(canStage ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // The item list must be filled first, because checkSale and loadCoupons return early while
        // it is empty.
        resetSaleChecks();
        showAddress();
        showPaymentMode();
        if (address == null) {
            // Without an address no sale check runs, and the budget waits until an address event
            // arrives.
            new MissAddressDialog(this, null).show();
        } else {
            checkSale();
        }
        // Coupons and credit quota load whether or not an address exists.
        loadCoupons();
        loadCreditInfo();
    }

    @Override
    protected void initListener() {
        cbWhetherstage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 全款券与分期券不通用，切换时清掉已选的券
                byStages = isChecked;
                chosenCoupon = null;
                showPaymentMode();
                showCoupons();
                // The budget is fetched again because isStage is one of its parameters.
                loadBudget();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_personal_information:
                intent = new Intent(this, AddressHistoryActivity.class);
                intent.putExtra("address", address);
                startActivity(intent);
                break;
            case R.id.rl_add:
                intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("isFirst", 1);
                startActivity(intent);
                break;
            case R.id.tv_number:
            case R.id.iv_number:
                // Ignored until a budget has loaded, because the goods page is given that budget.
                if (budget != null) {
                    intent = new Intent(this, GoodListActivity.class);
                    intent.putExtra("CREDIT_BUDGET_BEAN", budget);
                    intent.putExtra("isByStages", byStages);
                    startActivity(intent);
                }
                break;
            case R.id.tv_fp:
            case R.id.iv_invoice:
                intent = new Intent(this, InvoiceActivity.class);
                // Passes the total quantity, not the number of lines.
                intent.putExtra("number", goodsCount());
                intent.putExtra("invoice", invoice);
                startActivity(intent);
                break;
            case R.id.rl_coupons:
                // Ignored until coupons have loaded.
                if (preOrderCoupons != null) {
                    intent = new Intent(this, ChooseCouponActivity.class);
                    intent.putExtra(ChooseCouponActivity.PRE_ORDER_COUPONS_KEY, preOrderCoupons);
                    intent.putExtra(ChooseCouponActivity.LAST_CHOOSED_COUPON_KEY, chosenCoupon);
                    intent.putExtra(ChooseCouponActivity.IS_STAGE_KEY, byStages);
                    startActivity(intent);
                }
                break;
            case R.id.ll_downpayment:
                toggle(llDownpaymentDetail);
                break;
            case R.id.ll_payback_plan:
                toggle(llPaybackPlanDetail);
                break;
            case R.id.btn_commit:
                commitOrder();
                break;
            default:
                break;
        }
    }

    /** 地址列表或新增地址页选中的地址 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressChosen(MyAddressBean bean) {
        address = bean;
        // Clearing the old budget keeps commitOrder from submitting totals computed for the
        // previous address.
        budget = null;
        orderInfo.setAddressBean(bean);
        showAddress();
        // checkSale replaced the list with server results, so the list is rebuilt from the order's
        // items before the new address is checked.
        resetSaleChecks();
        checkSale();
    }

    /** 选券页返回的券；id 为 0 的空券表示不使用优惠券 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponChosen(CouponBean coupon) {
        chosenCoupon = coupon.getId() == 0 ? null : coupon;
        showCoupons();
        // Recomputes the totals with the new couponId, or without one.
        loadBudget();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceSaved(InvoiceBean bean) {
        invoice = bean;
        // titleType 2 shows as a company invoice, and any other value as personal.
        tvFp.setText(bean.getTitleType() == 2 ? "电子发票（单位）" : "电子发票（个人）");
    }

    private void showAddress() {
        boolean hasAddress = address != null;
        rlPersonalInformation.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        rlAdd.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
        if (hasAddress) {
            tvName.setText(address.getRecipient());
            tvPhone.setText(address.getMobileNo());
            // Hyphens in the region text become spaces, so "A-B-C" with detail "D" shows as "A B C
            // D".
            tvLinkAddress.setText(address.getLinkAddress().replace("-", " ") + " " + address.getDetailAddress());
            // The default mark shows only when isDefault is 1.
            ivMr.setVisibility(address.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** 以订单中的商品重建列表，先都当作可售 */
    private void resetSaleChecks() {
        saleChecks.clear();
        for (SkuIdsBean sku : orderInfo.getSkuIds()) {
            saleChecks.add(new SaleCheckBean(false, sku));
        }
        pictureAdapter.notifyDataSetChanged();
        // The count is the sum of quantities: lines with 2 and 3 items show "共5件".
        tvNumber.setText("共" + goodsCount() + "件");
    }

    private int goodsCount() {
        int count = 0;
        for (SaleCheckBean s : saleChecks) {
            count += s.getBean().getNum();
        }
        return count;
    }

    /** 四个结算接口共用的参数：购物车结算传 cartIds，否则传 skuIds；收货地址、支付方式和优惠券 */
    private Map<String, Object> orderParams() {
        Map<String, Object> params = new HashMap<>();
        // A cart order without cartIds falls back to skuIds, each sent as a map of skuId and num.
        if (type == 2 && !CommonUtils2.isEmpty(orderInfo.getCartIds())) {
            params.put("cartIds", orderInfo.getCartIds());
        } else {
            List<Map<String, Object>> skus = new ArrayList<>();
            for (SkuIdsBean sku : orderInfo.getSkuIds()) {
                Map<String, Object> item = new HashMap<>();
                item.put("skuId", sku.getSkuId());
                item.put("num", sku.getNum());
                skus.add(item);
            }
            params.put("skuIds", skus);
        }
        // addressId is left out when no address is chosen, as for the coupon request before one is
        // picked.
        if (address != null) {
            params.put("addressId", address.getAddressId());
        }
        params.put("isStage", byStages ? "1" : "0");
        // couponId is sent only when a coupon is chosen; otherwise the server prices the order
        // without one.
        if (chosenCoupon != null) {
            params.put("couponId", chosenCoupon.getId());
        }
        return params;
    }

    /** 按收货地址校验商品是否可售、有货 */
    private void checkSale() {
        // Needs both an address and at least one item.
        if (address == null || saleChecks.isEmpty()) {
            return;
        }
        http().requestString(RequestManager.buildUrl(this, ApiUrl.SALE_CHECK_PATH), orderParams(),
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        List<SaleCheckBean> checks = JsonUtils2.fromJsonArray(response, SaleCheckBean[].class);
                        // An empty result keeps the reset list and requests no budget.
                        if (CommonUtils2.isEmpty(checks)) {
                            return;
                        }
                        saleChecks.clear();
                        saleChecks.addAll(checks);
                        pictureAdapter.notifyDataSetChanged();
                        // Collects the skuId of every line the server marks as not for sale.
                        Set<Integer> unableBuy = new HashSet<>();
                        for (SaleCheckBean s : saleChecks) {
                            if (s.isNotSale()) {
                                unableBuy.add(s.getBean().getSkuId());
                            }
                        }
                        // If any such line exists, the dialog shows and no budget is requested on
                        // this path.
                        if (unableBuy.isEmpty()) {
                            loadBudget();
                        } else {
                            showNoStockDialog(unableBuy);
                        }
                    }
                });
    }

    private void showNoStockDialog(final Set<Integer> unableBuy) {
        NoStockSoXDialog dialog = new NoStockSoXDialog(this);
        dialog.setSaleBeen(saleChecks);
        dialog.setUnableBuySet(unableBuy, saleChecks);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_back:
                        // Back leaves the order page.
                        finish();
                        break;
                    case R.id.tv_remove_no_stock:
                        removeUnableGoods(unableBuy);
                        break;
                    case R.id.tv_change_address:
                        // A newly chosen address arrives through onAddressChosen, which checks
                        // again.
                        Intent intent = new Intent(FillInOrderActivity.this, AddressHistoryActivity.class);
                        intent.putExtra("address", address);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /** 无货商品移出本次订单；购物车的 cartIds 与商品同序 */
    private void removeUnableGoods(Set<Integer> unableBuy) {
        List<Integer> cartIds = orderInfo.getCartIds();
        // Walks backwards so that removing index i does not shift lines not yet visited. Example:
        // with A, B, C where B and C cannot be sold, i=2 removes C and i=1 removes B; a forward
        // loop would skip C after removing B.
        for (int i = orderInfo.getSkuIds().size() - 1; i >= 0; i--) {
            if (unableBuy.contains(orderInfo.getSkuIds().get(i).getSkuId())) {
                orderInfo.getSkuIds().remove(i);
                // The same index is removed from cartIds to keep the two lists aligned; the bound
                // check skips this when cartIds is null or shorter.
                if (cartIds != null && i < cartIds.size()) {
                    cartIds.remove(i);
                }
            }
        }
        // The remaining items are rebuilt and priced without another sale check.
        resetSaleChecks();
        loadCoupons();
        loadBudget();
    }

    /** 订单金额与分期试算，随地址、优惠券、支付方式变化 */
    private void loadBudget() {
        // Same preconditions as the sale check.
        if (address == null || saleChecks.isEmpty()) {
            return;
        }
        http().requestString(RequestManager.buildUrl(this, ApiUrl.CREDIT_BUDGET_PATH), orderParams(),
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        budget = JsonUtils2.fromJson(response, CreditBudgetBean.class);
                        showBudget();
                    }
                });
    }

    private void loadCoupons() {
        // Coupons need items but no address.
        if (saleChecks.isEmpty()) {
            return;
        }
        http().requestString(RequestManager.buildUrl(this, ApiUrl.PRE_ORDER_COUPONS_PATH), orderParams(),
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        preOrderCoupons = JsonUtils2.fromJson(response, PreOrderCouponsBean.class);
                        showCoupons();
                    }
                });
    }

    private void loadCreditInfo() {
        http().requestString(RequestManager.buildUrl(this, ApiUrl.PROCESS_CREDIT_INFO_PATH),
                new HashMap<String, String>(), new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        CreditInfoBean info = JsonUtils2.fromJson(response, CreditInfoBean.class);
                        // The quota line is filled only when totalQuota is above 0; otherwise the
                        // layout text stays.
                        if (info != null && info.getTotalQuota() > 0) {
                            tv_available_quota.setText("可用额度¥" + MoneyUtils.formatMoney(info.getAvailableQuota()));
                        }
                    }
                }, false);
    }

    private void showPaymentMode() {
        llByStagesDetails.setVisibility(byStages ? View.VISIBLE : View.GONE);
        // The crossed-out original price shows only for full payment with a coupon.
        ll_full_normalprice_container.setVisibility(!byStages && chosenCoupon != null ? View.VISIBLE : View.GONE);
        if (budget != null) {
            showBudget();
        }
    }

    private void showBudget() {
        if (budget == null) {
            return;
        }
        // An urgent notice from the budget shows in the notice bar; an empty one hides the bar.
        if (!TextUtils.isEmpty(budget.getTemporaryUrgencyNotice())) {
            rl_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(budget.getTemporaryUrgencyNotice());
        } else {
            rl_notice.setVisibility(View.GONE);
        }
        // From here on the count comes from the server's budget rather than the local quantities.
        tvNumber.setText("共" + budget.getProductCount() + "件");
        tvMoney.setText("¥" + MoneyUtils.formatMoney(budget.getProductAmount()));
        // A postage of 0 shows as free shipping.
        tvFreight.setText(budget.getPostageAmount() == 0 ? "免运费" : "¥" + MoneyUtils.formatMoney(budget.getPostageAmount()));
        // The crossed-out price is the product amount plus postage, before any coupon.
        tv_full_normalprice.setText("¥" + MoneyUtils.formatMoney(budget.getProductAmount() + budget.getPostageAmount()));
        // 用券后原价划掉显示
        ll_full_normalprice_container.setVisibility(!byStages && chosenCoupon != null ? View.VISIBLE : View.GONE);
        if (byStages) {
            tvDownpaymentTotal.setText("¥" + MoneyUtils.formatMoney(budget.getPayPrice()));
            tvDownpayment.setText("¥" + MoneyUtils.formatMoney(budget.getOrderAmount()));
            tvFreightFee.setText("¥" + MoneyUtils.formatMoney(budget.getPostageAmount()));
            tvChargeFee.setText("¥" + MoneyUtils.formatMoney(budget.getCommissionChargeFee()));
            // The fee row is hidden when the commission fee is 0.
            rl_commission_chargefee.setVisibility(budget.getCommissionChargeFee() > 0 ? View.VISIBLE : View.GONE);
            // Shows the monthly amount and the number of periods, for example "¥X x 12期".
            tvPaybackPerPeriod.setText("¥" + MoneyUtils.formatMoney(budget.getMonthAmt()) + " x " + budget.getPeriod() + "期");
            tvStageMoney.setText("分期金额 ¥" + MoneyUtils.formatMoney(budget.getLoanAmt()));
            tv_downpayment_period.setText(budget.getPeriod() + "期");
            stages.clear();
            // A null plan from the server leaves the list empty.
            if (budget.getStages() != null) {
                stages.addAll(budget.getStages());
            }
            stagesAdapter.notifyDataSetChanged();
            // Both titles show payPrice: as the down payment for instalments and as the amount due
            // for full payment.
            tv_payment_title.setText("首付：¥" + MoneyUtils.formatMoney(budget.getPayPrice()));
        } else {
            tv_payment_title.setText("实付款：¥" + MoneyUtils.formatMoney(budget.getPayPrice()));
        }
    }

    private void showCoupons() {
        List<CouponBean> avail = null;
        if (preOrderCoupons != null) {
            // Full-payment and instalment coupons are separate lists, chosen by the current mode.
            avail = byStages ? preOrderCoupons.getAvailCouponsForStages() : preOrderCoupons.getAvailCouponsForFull();
        }
        int count = avail == null ? 0 : avail.size();
        tv_coupon_available.setText(count > 0 ? count + "张可用" : "无可用");
        // The no-discount notice appears only for instalments with no usable coupon.
        ll_stages_nodiscount_container.setVisibility(byStages && count == 0 ? View.VISIBLE : View.GONE);
        if (chosenCoupon != null) {
            tv_coupon_discount_info.setText("-¥" + MoneyUtils.formatMoney(chosenCoupon.getAmount()));
            tv_coupon_discount_info_bottom.setText("已优惠¥" + MoneyUtils.formatMoney(chosenCoupon.getAmount()));
            rl_coupon_bottom.setVisibility(View.VISIBLE);
        } else {
            // With coupons available but none chosen, "未使用" shows; with none available, the text
            // is blank.
            tv_coupon_discount_info.setText(count > 0 ? "未使用" : "");
            rl_coupon_bottom.setVisibility(View.GONE);
        }
        // Redraws the budget so the price views follow the coupon state.
        if (budget != null) {
            showBudget();
        }
    }

    /**
     * 选地址、选券的结果在别的页面还在前台时就到了，那时共用的 RequestManager 已属于那个页面，
     * 所以每次请求都按本页重新取
     */
    private RequestManager http() {
        return RequestManager.getInstance(this);
    }

    private void toggle(View detail) {
        // Flips a detail section between shown and gone.
        detail.setVisibility(detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void commitOrder() {
        // Checks run in this order: address, then items, then a loaded budget.
        if (address == null) {
            new MissAddressDialog(this, null).show();
            return;
        }
        if (saleChecks.isEmpty()) {
            ToastUtil.showShortToast(this, "没有可购买的商品");
            return;
        }
        if (budget == null) {
            // 试算未成（如无货商品未处理），重新校验
            checkSale();
            return;
        }
        http().requestString(RequestManager.buildUrl(this, ApiUrl.ORDER_CREATE_PATH), orderParams(),
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        OrderCreateBean order = JsonUtils2.fromJson(response, OrderCreateBean.class);
                        // A null result leaves the page as it is.
                        if (order == null) {
                            return;
                        }
                        goCheckstand(order);
                    }
                });
    }

    private void goCheckstand(OrderCreateBean order) {
        if (byStages && !order.isCollectionPass()) {
            // 未授信：按服务端的授信流程走，本页留在栈中
            StatusRouteActivity.routeByPage(this);
            return;
        }
        final String orderId = String.valueOf(order.getOrderId());
        // Instalments with no down payment skip the checkstand and go to the card step below.
        if (byStages && order.getPayPrice() == 0) {
            goZeroDownPayment(orderId);
            return;
        }
        // Full payment opens the full-pay checkstand and instalments open the stages one;
        // TOTAL_MONEY is sent as a long.
        Intent intent = new Intent(this, byStages ? XiaMaiStagesCheckstandActivity.class
                : XiaMaiFullPayCheckstandActivity.class);
        intent.putExtra("ORDERID", orderId);
        intent.putExtra("TOTAL_MONEY", (long) order.getPayPrice());
        startActivity(intent);
    }

    /** 零首付分期：有默认卡直接确认，没有先绑卡（同订单列表的待确认订单） */
    private void goZeroDownPayment(final String orderId) {
        http().requestString(RequestManager.buildUrl(this, ApiUrl.DEFAULT_CARD_PATH),
                new HashMap<String, String>(), new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String response) {
                        BankBean bankCard = JsonUtils2.fromJson2(response, BankBean.class);
                        // With a default card, the order goes straight to confirmation carrying
                        // that card; without one, the user binds a card first.
                        Intent intent = new Intent(FillInOrderActivity.this, bankCard != null
                                ? XiaMaiCreditDownPayment0Activity.class : Kaka0DownPaymentBindCardActivity.class);
                        intent.putExtra("ORDERID", orderId);
                        intent.putExtra("TOTAL_MONEY", 0L);
                        if (bankCard != null) {
                            intent.putExtra("BANKCARDBEAN", bankCard);
                        }
                        startActivity(intent);
                    }
                });
    }
}
