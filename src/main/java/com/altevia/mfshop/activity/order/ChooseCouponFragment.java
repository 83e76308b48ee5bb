/*
 * Shows one coupon list from a pre-order and lets the user pick at most one coupon from it.
 * newInstance stores the coupon bundle and two flags as arguments, and onCreate reads them back.
 * loadData then picks one of four lists by isStage and isValid, builds the adapter, and shows the
 * OK button only for a non-empty valid list. Tapping a row toggles its choice and clears the
 * others; tapping the description text toggles the row's detail card. OK posts the chosen coupon,
 * or a new CouponBean when none is chosen, on the default EventBus and finishes the host activity.
 */
package com.altevia.mfshop.activity.order;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.ChooseCouponAdapter;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.mfshop.bean.order.PreOrderCouponsBean;
import com.altevia.mfshop.bean.order.StagesBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.AutoSwipeRefreshLayout;
import com.altevia.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseCouponFragment extends AbsBaseFragment {
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.ll_empty_view)
    LinearLayout ll_empty_view;
    @Bind(R.id.tv_empty_text)
    TextView tv_empty_text;
    @Bind(R.id.btn_ok)
    Button btnOk;
    @Bind(R.id.swipeLayout)
    AutoSwipeRefreshLayout swipeLayout;

    /**
     * Null until a non-empty list is shown; until then, OK does nothing.
     */
    private ChooseCouponAdapter couponAdapter;
    /**
     * 此处没用
     */
    private List<StagesBean> stages = new ArrayList<>();
    PreOrderCouponsBean preOrderCoupons;
    private List<CouponBean> availStageCoupons;//可用分期优惠券
    private List<CouponBean> invalidStageCoupons;//不可用分期优惠券
    private List<CouponBean> availFullCoupons;//可用全款优惠券
    private List<CouponBean> invalidFullCoupons;//不可用全款优惠券

    /**
     * True for the usable-coupons page: only there can the OK button appear and rows be
     * selectable.
     */
    private boolean isValid;
    private boolean isStage;
    private CouponBean selectedCoupon;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
        super.loadData();
        // The list is filled before onDataReady, which does nothing here.
        showCouponsForCurrentTab();
        onDataReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null for a fragment created without setArguments, so this fragment
        // must be made through newInstance.
        preOrderCoupons = (PreOrderCouponsBean) getArguments().getSerializable(ChooseCouponActivity.PRE_ORDER_COUPONS_KEY);
        isValid = getArguments().getBoolean(ChooseCouponActivity.IS_VALID_KEY, false);
        isStage = getArguments().getBoolean(ChooseCouponActivity.IS_STAGE_KEY, false);
    }

    /**
     * Packing the values into arguments lets the framework restore them when it re-creates the
     * fragment.
     */
    public static ChooseCouponFragment newInstance(PreOrderCouponsBean orderCoupons, boolean isValid, boolean isStage) {
        ChooseCouponFragment controller = new ChooseCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChooseCouponActivity.PRE_ORDER_COUPONS_KEY, orderCoupons);
        bundle.putBoolean(ChooseCouponActivity.IS_VALID_KEY, isValid);
        bundle.putBoolean(ChooseCouponActivity.IS_STAGE_KEY, isStage);
        controller.setArguments(bundle);
        return controller;
    }

    private void showCouponsForCurrentTab() {
        // The empty message is set every time, whichever list ends up shown.
        tv_empty_text.setText(getResources().getString(R.string.str_no_category_coupon));
        // With no coupon bundle, no list is built and the views keep their layout state.
        if (preOrderCoupons != null) {
            availStageCoupons = preOrderCoupons.getAvailCouponsForStages();
            availFullCoupons = preOrderCoupons.getAvailCouponsForFull();

            invalidFullCoupons = preOrderCoupons.getInvalidCouponsForFull();
            invalidStageCoupons = preOrderCoupons.getInvalidCouponsForStages();

            if (isStage) {
                // Example: isStage true and isValid false shows invalidStageCoupons, and the OK
                // button stays hidden even when that list has entries.
                if (isValid) {
                    if (CommonUtils2.isEmpty(availStageCoupons)) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        btnOk.setVisibility(View.GONE);
                    } else {
                        setupCouponList(availStageCoupons, isValid);
                        btnOk.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (CommonUtils2.isEmpty(invalidStageCoupons)) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        btnOk.setVisibility(View.GONE);
                    } else {
                        setupCouponList(invalidStageCoupons, isValid);
                        btnOk.setVisibility(View.GONE);
                    }
                }
            } else {
                if (isValid) {
                    if (CommonUtils2.isEmpty(availFullCoupons)) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        btnOk.setVisibility(View.GONE);
                    } else {
                        setupCouponList(availFullCoupons, isValid);
                        btnOk.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (CommonUtils2.isEmpty(invalidFullCoupons)) {
                        ll_empty_view.setVisibility(View.VISIBLE);
                        btnOk.setVisibility(View.GONE);
                    } else {
                        setupCouponList(invalidFullCoupons, isValid);
                        btnOk.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void setupCouponList(List<CouponBean> couponList, boolean isValid) {

        couponAdapter = new ChooseCouponAdapter(R.layout.item_coupon, couponList);
        // Passes isValid so the adapter knows whether rows on this page can be chosen.
        couponAdapter.setSelectable(isValid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(linearLayoutManager);
        rv_list.setAdapter(couponAdapter);
        rv_list.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, CommonUtils2.dipToPixel(getActivity(), 0.0F), getResources().getColor(R.color.home_background)));
        couponAdapter.setEnableLoadMore(false);
        couponAdapter.bindToRecyclerView(rv_list);
        // The list never refreshes, so pull-to-refresh on the wrapping layout is turned off.
        swipeLayout.setEnabled(false);
        rv_list.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击item选中或取消
                toggleCouponChoice(adapter, position);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The description text toggles the row's detail card between GONE and VISIBLE;
                    // getViewByPosition can return null when no bound view exists for the row, and
                    // then the tap does nothing.
                    case R.id.tv_coupon_desc:
                        CardView cardBg = (CardView) adapter.getViewByPosition(position, R.id.cardview_coupon_desc);
                        if (cardBg != null) {
                            if (cardBg.getVisibility() == View.GONE) {
                                cardBg.setVisibility(View.VISIBLE);
                            } else {
                                cardBg.setVisibility(View.GONE);
                            }
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Flips the tapped coupon, and if it became chosen, clears every other one, so at most one is
     * chosen; then redraws the whole list. Example: with A chosen, tapping B leaves B chosen and A
     * cleared, and tapping B again leaves none chosen.
     */
    private void toggleCouponChoice(BaseQuickAdapter adapter, int position) {
        List couponBeans = adapter.getData();
        CouponBean couponBean = (CouponBean) couponBeans.get(position);

        ((CouponBean) couponBeans.get(position)).setChoosed(!couponBean.isChoosed());
        if (couponBean.isChoosed()) {
            for (int i = 0; i < couponBeans.size(); i++) {
                if (i != position) {
                    ((CouponBean) couponBeans.get(i)).setChoosed(false);
                }
            }
        }
        couponAdapter.notifyDataSetChanged();
    }

    private void onDataReady() {
    }

    @Override
    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // The adapter is null when no list was built, and an empty list posts nothing; in
                // both cases the activity stays open.
                if (couponAdapter != null) {
                    List<CouponBean> couponBeans = couponAdapter.getData();
                    if (!CommonUtils2.isEmpty(couponBeans)) {
                        // The first chosen coupon is posted and the activity closes;
                        // toggleCouponChoice keeps at most one chosen.
                        for (CouponBean couponBean : couponBeans) {
                            if (couponBean.isChoosed()) {
                                selectedCoupon = couponBean;

                                EventBus.getDefault().post(selectedCoupon);
                                // getActivity is null once the fragment is detached; then only the
                                // event is posted.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                                //找到选中的优惠券，直接退出
                                return;
                            }
                        }
                        // Nothing is chosen, so a new CouponBean is posted instead, and
                        // subscribers still receive a CouponBean event when no coupon was picked.
                        selectedCoupon = new CouponBean();

                        EventBus.getDefault().post(selectedCoupon);
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }

                break;
            default:
                break;
        }

    }
}
