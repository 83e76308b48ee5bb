/*
 * Attaches the order form's views to a FillInOrderActivity and wires its click handling. bind
 * looks up each view by resource id in the source, types it to match the corresponding field on
 * the target and stores it there. For the clickable views it also installs a debouncing listener
 * that forwards every click to the target's single onClick method. unbind nulls every field that
 * bind assigned, so the activity stops holding its views, but it leaves the listeners attached.
 * The fields are usable only between a successful bind and the next unbind.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

/**
 * T lets the same binder serve FillInOrderActivity and its subclasses, since every field and
 * onClick is reached through T.
 */
public class FillInOrderActivity$$ViewBinder<T extends FillInOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is absent from the source, findRequiredView throws with
     * the description string, naming the field and/or method, in its message. One missing view
     * therefore aborts the whole bind, and the fields after it stay unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for all lookups, so each castView or setOnClickListener must sit
        // directly after its own findRequiredView to read the right view.
        View view;
        view = finder.findRequiredView(source, R.id.rl_personal_information, "field 'rlPersonalInformation' and method 'onClick'");
        target.rlPersonalInformation = finder.castView(view, R.id.rl_personal_information, "field 'rlPersonalInformation'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same target.onClick, so that method must branch on the
                // passed view, for example its id, to tell rlPersonalInformation from rlAdd,
                // tvNumber, tvFp, btnCommit and the listener-only views below.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onClick'");
        target.rlAdd = finder.castView(view, R.id.rl_add, "field 'rlAdd'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvName through rvPic are stored only and get no listener, so taps on them never reach
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.iv_mr, "field 'ivMr'");
        target.ivMr = finder.castView(view, R.id.iv_mr, "field 'ivMr'");
        view = finder.findRequiredView(source, R.id.tv_linkAddress, "field 'tvLinkAddress'");
        target.tvLinkAddress = finder.castView(view, R.id.tv_linkAddress, "field 'tvLinkAddress'");
        view = finder.findRequiredView(source, R.id.rv_pic, "field 'rvPic'");
        target.rvPic = finder.castView(view, R.id.rv_pic, "field 'rvPic'");
        // tvNumber is both stored and clickable; iv_number is wired to the same onClick further
        // down, so both ids arrive at one handler.
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onClick'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_freight, "field 'tvFreight'");
        target.tvFreight = finder.castView(view, R.id.tv_freight, "field 'tvFreight'");
        // tvFp gets a listener, as does iv_invoice below; both clicks land in onClick and differ
        // only in the view passed.
        view = finder.findRequiredView(source, R.id.tv_fp, "field 'tvFp' and method 'onClick'");
        target.tvFp = finder.castView(view, R.id.tv_fp, "field 'tvFp'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear_bill, "field 'tvClearBill'");
        target.tvClearBill = finder.castView(view, R.id.tv_clear_bill, "field 'tvClearBill'");
        // bind gives cbWhetherstage no listener, so any reaction to its checked state must be set
        // up outside this binder.
        view = finder.findRequiredView(source, R.id.cb_whetherstage, "field 'cbWhetherstage'");
        target.cbWhetherstage = finder.castView(view, R.id.cb_whetherstage, "field 'cbWhetherstage'");
        view = finder.findRequiredView(source, R.id.ll_by_stages_switch, "field 'llByStagesSwitch'");
        target.llByStagesSwitch = finder.castView(view, R.id.ll_by_stages_switch, "field 'llByStagesSwitch'");
        view = finder.findRequiredView(source, R.id.tv_downpayment_total, "field 'tvDownpaymentTotal'");
        target.tvDownpaymentTotal = finder.castView(view, R.id.tv_downpayment_total, "field 'tvDownpaymentTotal'");
        view = finder.findRequiredView(source, R.id.tv_downpayment, "field 'tvDownpayment'");
        target.tvDownpayment = finder.castView(view, R.id.tv_downpayment, "field 'tvDownpayment'");
        view = finder.findRequiredView(source, R.id.tv_charge_fee, "field 'tvChargeFee'");
        target.tvChargeFee = finder.castView(view, R.id.tv_charge_fee, "field 'tvChargeFee'");
        view = finder.findRequiredView(source, R.id.tv_freight_fee, "field 'tvFreightFee'");
        target.tvFreightFee = finder.castView(view, R.id.tv_freight_fee, "field 'tvFreightFee'");
        view = finder.findRequiredView(source, R.id.ll_downpayment_detail, "field 'llDownpaymentDetail'");
        target.llDownpaymentDetail = finder.castView(view, R.id.ll_downpayment_detail, "field 'llDownpaymentDetail'");
        view = finder.findRequiredView(source, R.id.tv_payback_per_period, "field 'tvPaybackPerPeriod'");
        target.tvPaybackPerPeriod = finder.castView(view, R.id.tv_payback_per_period, "field 'tvPaybackPerPeriod'");
        view = finder.findRequiredView(source, R.id.tv_payback_plan, "field 'tvPaybackPlan'");
        target.tvPaybackPlan = finder.castView(view, R.id.tv_payback_plan, "field 'tvPaybackPlan'");
        view = finder.findRequiredView(source, R.id.tv_stage_money, "field 'tvStageMoney'");
        target.tvStageMoney = finder.castView(view, R.id.tv_stage_money, "field 'tvStageMoney'");
        view = finder.findRequiredView(source, R.id.rv_payback_plan, "field 'rvPaybackPlan'");
        target.rvPaybackPlan = finder.castView(view, R.id.rv_payback_plan, "field 'rvPaybackPlan'");
        view = finder.findRequiredView(source, R.id.ll_payback_plan_detail, "field 'llPaybackPlanDetail'");
        target.llPaybackPlanDetail = finder.castView(view, R.id.ll_payback_plan_detail, "field 'llPaybackPlanDetail'");
        view = finder.findRequiredView(source, R.id.ll_by_stages_details, "field 'llByStagesDetails'");
        target.llByStagesDetails = finder.castView(view, R.id.ll_by_stages_details, "field 'llByStagesDetails'");
        // btnCommit's clicks pass through the shared debounce, so a repeated tap before the
        // re-enable post runs is ignored.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to tv_notice the fields are stored only; none of them receives a listener in
        // bind.
        view = finder.findRequiredView(source, R.id.tv_available_quota, "field 'tv_available_quota'");
        target.tv_available_quota = finder.castView(view, R.id.tv_available_quota, "field 'tv_available_quota'");
        view = finder.findRequiredView(source, R.id.rl_commission_chargefee, "field 'rl_commission_chargefee'");
        target.rl_commission_chargefee = finder.castView(view, R.id.rl_commission_chargefee, "field 'rl_commission_chargefee'");
        view = finder.findRequiredView(source, R.id.ll_stages_nodiscount_container, "field 'll_stages_nodiscount_container'");
        target.ll_stages_nodiscount_container = finder.castView(view, R.id.ll_stages_nodiscount_container, "field 'll_stages_nodiscount_container'");
        view = finder.findRequiredView(source, R.id.tv_payment_title, "field 'tv_payment_title'");
        target.tv_payment_title = finder.castView(view, R.id.tv_payment_title, "field 'tv_payment_title'");
        view = finder.findRequiredView(source, R.id.tv_full_normalprice, "field 'tv_full_normalprice'");
        target.tv_full_normalprice = finder.castView(view, R.id.tv_full_normalprice, "field 'tv_full_normalprice'");
        view = finder.findRequiredView(source, R.id.ll_full_normalprice_container, "field 'll_full_normalprice_container'");
        target.ll_full_normalprice_container = finder.castView(view, R.id.ll_full_normalprice_container, "field 'll_full_normalprice_container'");
        view = finder.findRequiredView(source, R.id.ll_old_goods_money, "field 'll_old_goods_money'");
        target.ll_old_goods_money = finder.castView(view, R.id.ll_old_goods_money, "field 'll_old_goods_money'");
        view = finder.findRequiredView(source, R.id.ll_stages_payment_period, "field 'll_stages_payment_period'");
        target.ll_stages_payment_period = finder.castView(view, R.id.ll_stages_payment_period, "field 'll_stages_payment_period'");
        view = finder.findRequiredView(source, R.id.tv_downpayment_period, "field 'tv_downpayment_period'");
        target.tv_downpayment_period = finder.castView(view, R.id.tv_downpayment_period, "field 'tv_downpayment_period'");
        view = finder.findRequiredView(source, R.id.tv_coupon_available, "field 'tv_coupon_available'");
        target.tv_coupon_available = finder.castView(view, R.id.tv_coupon_available, "field 'tv_coupon_available'");
        view = finder.findRequiredView(source, R.id.tv_coupon_discount_info, "field 'tv_coupon_discount_info'");
        target.tv_coupon_discount_info = finder.castView(view, R.id.tv_coupon_discount_info, "field 'tv_coupon_discount_info'");
        view = finder.findRequiredView(source, R.id.tv_coupon_discount_info_bottom, "field 'tv_coupon_discount_info_bottom'");
        target.tv_coupon_discount_info_bottom = finder.castView(view, R.id.tv_coupon_discount_info_bottom, "field 'tv_coupon_discount_info_bottom'");
        view = finder.findRequiredView(source, R.id.rl_coupon_bottom, "field 'rl_coupon_bottom'");
        target.rl_coupon_bottom = finder.castView(view, R.id.rl_coupon_bottom, "field 'rl_coupon_bottom'");
        view = finder.findRequiredView(source, R.id.rl_notice, "field 'rl_notice'");
        target.rl_notice = finder.castView(view, R.id.rl_notice, "field 'rl_notice'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
        target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
        // rl_coupons and the four ids after it are looked up only to attach listeners. No target
        // field holds them, so unbind has nothing to clear for them, yet a missing id still makes
        // bind throw.
        view = finder.findRequiredView(source, R.id.rl_coupons, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_payback_plan, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_downpayment, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_invoice, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_number, "method 'onClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order, so the target no longer
     * references its views. It does not remove the click listeners installed in bind.
     */
    @Override
    public void unbind(T target) {
        target.rlPersonalInformation = null;
        target.rlAdd = null;
        target.tvName = null;
        target.tvPhone = null;
        target.ivMr = null;
        target.tvLinkAddress = null;
        target.rvPic = null;
        target.tvNumber = null;
        target.tvMoney = null;
        target.tvFreight = null;
        target.tvFp = null;
        target.tvClearBill = null;
        target.cbWhetherstage = null;
        target.llByStagesSwitch = null;
        target.tvDownpaymentTotal = null;
        target.tvDownpayment = null;
        target.tvChargeFee = null;
        target.tvFreightFee = null;
        target.llDownpaymentDetail = null;
        target.tvPaybackPerPeriod = null;
        target.tvPaybackPlan = null;
        target.tvStageMoney = null;
        target.rvPaybackPlan = null;
        target.llPaybackPlanDetail = null;
        target.llByStagesDetails = null;
        target.btnCommit = null;
        target.tv_available_quota = null;
        target.rl_commission_chargefee = null;
        target.ll_stages_nodiscount_container = null;
        target.tv_payment_title = null;
        target.tv_full_normalprice = null;
        target.ll_full_normalprice_container = null;
        target.ll_old_goods_money = null;
        target.ll_stages_payment_period = null;
        target.tv_downpayment_period = null;
        target.tv_coupon_available = null;
        target.tv_coupon_discount_info = null;
        target.tv_coupon_discount_info_bottom = null;
        target.rl_coupon_bottom = null;
        target.rl_notice = null;
        target.tv_notice = null;
    }
}
