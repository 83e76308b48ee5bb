/*
 * Connects the order-detail screen to its layout through ButterKnife. bind looks up each view id
 * in the source through the Finder, casts the view to the type of the matching field on the target
 * and stores it. For six ids it also attaches a click listener that forwards to the target's
 * single onClick handler. unbind clears the same fields back to null, while the click listeners
 * stay on the views. bind has to run before the screen reads any of these fields, and after unbind
 * every field it set is null again.
 */
package com.altevia.mfshop.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

/**
 * Typed on T, so one binder serves OrderDetailActivity and any subclass of it. It writes straight
 * into the target's fields from the same package, so those fields cannot be private.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a missing id or a view of the wrong type stops binding with an
     * error whose text is the description string passed with the id, such as "field 'sv'". Fields
     * assigned before the failing lookup stay assigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the ids that both fill a field and get a listener, so each such view is
        // looked up once and then used for both the cast and setOnClickListener.
        View view;
        // Lookup and cast are nested: findRequiredView returns a plain View, and castView converts
        // it to the field's declared type, here a ScrollView, using the same id and description
        // for its error text.
        target.sv = finder.castView(finder.findRequiredView(source, R.id.sv, "field 'sv'"), R.id.sv, "field 'sv'");
        target.iv_order_status = finder.castView(finder.findRequiredView(source, R.id.iv_order_status, "field 'iv_order_status'"), R.id.iv_order_status, "field 'iv_order_status'");
        target.tv_delivery_status = finder.castView(finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tv_delivery_status'"), R.id.tv_delivery_status, "field 'tv_delivery_status'");
        // The description names both the field and the method, so an error for this id shows that
        // the click binding is lost as well as the field.
        view = finder.findRequiredView(source, R.id.tv_alert_msg, "field 'tv_alert_msg' and method 'onClick'");
        target.tv_alert_msg = finder.castView(view, R.id.tv_alert_msg, "field 'tv_alert_msg'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, and only then calls doClick. doClick passes the clicked view on, and
        // onClick tells the six sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_accrpt_name = finder.castView(finder.findRequiredView(source, R.id.tv_accrpt_name, "field 'tv_accrpt_name'"), R.id.tv_accrpt_name, "field 'tv_accrpt_name'");
        target.tv_accrpt_tel = finder.castView(finder.findRequiredView(source, R.id.tv_accrpt_tel, "field 'tv_accrpt_tel'"), R.id.tv_accrpt_tel, "field 'tv_accrpt_tel'");
        target.tv_accept_address = finder.castView(finder.findRequiredView(source, R.id.tv_accept_address, "field 'tv_accept_address'"), R.id.tv_accept_address, "field 'tv_accept_address'");
        // Only the reference is stored here; the activity sets the adapter, layout manager and
        // divider on this RecyclerView in initGoodsList.
        target.rv_goods = finder.castView(finder.findRequiredView(source, R.id.rv_goods, "field 'rv_goods'"), R.id.rv_goods, "field 'rv_goods'");
        target.tv_order_no = finder.castView(finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'"), R.id.tv_order_no, "field 'tv_order_no'");
        target.tv_order_time = finder.castView(finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'"), R.id.tv_order_time, "field 'tv_order_time'");
        target.tv_order_money = finder.castView(finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'"), R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_fapiao_type = finder.castView(finder.findRequiredView(source, R.id.tv_fapiao_type, "field 'tv_fapiao_type'"), R.id.tv_fapiao_type, "field 'tv_fapiao_type'");
        target.tv_fapiao_taitou = finder.castView(finder.findRequiredView(source, R.id.tv_fapiao_taitou, "field 'tv_fapiao_taitou'"), R.id.tv_fapiao_taitou, "field 'tv_fapiao_taitou'");
        target.tv_fapiao_content = finder.castView(finder.findRequiredView(source, R.id.tv_fapiao_content, "field 'tv_fapiao_content'"), R.id.tv_fapiao_content, "field 'tv_fapiao_content'");
        target.tv_fapiao_email = finder.castView(finder.findRequiredView(source, R.id.tv_fapiao_email, "field 'tv_fapiao_email'"), R.id.tv_fapiao_email, "field 'tv_fapiao_email'");
        target.tv_downpayment_total = finder.castView(finder.findRequiredView(source, R.id.tv_downpayment_total, "field 'tv_downpayment_total'"), R.id.tv_downpayment_total, "field 'tv_downpayment_total'");
        target.tv_goods_downpayment = finder.castView(finder.findRequiredView(source, R.id.tv_goods_downpayment, "field 'tv_goods_downpayment'"), R.id.tv_goods_downpayment, "field 'tv_goods_downpayment'");
        target.tv_charge_fee = finder.castView(finder.findRequiredView(source, R.id.tv_charge_fee, "field 'tv_charge_fee'"), R.id.tv_charge_fee, "field 'tv_charge_fee'");
        target.tv_freight_fee = finder.castView(finder.findRequiredView(source, R.id.tv_freight_fee, "field 'tv_freight_fee'"), R.id.tv_freight_fee, "field 'tv_freight_fee'");
        target.tv_payback_per_period = finder.castView(finder.findRequiredView(source, R.id.tv_payback_per_period, "field 'tv_payback_per_period'"), R.id.tv_payback_per_period, "field 'tv_payback_per_period'");
        target.tv_stage_money = finder.castView(finder.findRequiredView(source, R.id.tv_stage_money, "field 'tv_stage_money'"), R.id.tv_stage_money, "field 'tv_stage_money'");
        // ListView for the repayment plan rows; the activity attaches its adapter later, so the
        // list is empty right after binding.
        target.lv_payback_plan = finder.castView(finder.findRequiredView(source, R.id.lv_payback_plan, "field 'lv_payback_plan'"), R.id.lv_payback_plan, "field 'lv_payback_plan'");
        target.tv_real_payment_bottom = finder.castView(finder.findRequiredView(source, R.id.tv_real_payment_bottom, "field 'tv_real_payment_bottom'"), R.id.tv_real_payment_bottom, "field 'tv_real_payment_bottom'");
        target.tv_real_payment = finder.castView(finder.findRequiredView(source, R.id.tv_real_payment, "field 'tv_real_payment'"), R.id.tv_real_payment, "field 'tv_real_payment'");
        // The activity's onClick reads and flips this section's visibility when ll_downpayment is
        // clicked, so the field must be bound before any click arrives.
        target.ll_downpayment_detail = finder.castView(finder.findRequiredView(source, R.id.ll_downpayment_detail, "field 'll_downpayment_detail'"), R.id.ll_downpayment_detail, "field 'll_downpayment_detail'");
        target.tv_coupon_money_stage = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_money_stage, "field 'tv_coupon_money_stage'"), R.id.tv_coupon_money_stage, "field 'tv_coupon_money_stage'");
        target.ll_full_coupon = finder.castView(finder.findRequiredView(source, R.id.ll_full_coupon, "field 'll_full_coupon'"), R.id.ll_full_coupon, "field 'll_full_coupon'");
        target.tv_coupon_full = finder.castView(finder.findRequiredView(source, R.id.tv_coupon_full, "field 'tv_coupon_full'"), R.id.tv_coupon_full, "field 'tv_coupon_full'");
        target.ll_fapiao_container = finder.castView(finder.findRequiredView(source, R.id.ll_fapiao_container, "field 'll_fapiao_container'"), R.id.ll_fapiao_container, "field 'll_fapiao_container'");
        target.ll_payback_plan_detail = finder.castView(finder.findRequiredView(source, R.id.ll_payback_plan_detail, "field 'll_payback_plan_detail'"), R.id.ll_payback_plan_detail, "field 'll_payback_plan_detail'");
        // Same field-plus-listener pattern as tv_alert_msg: the cancel button both fills tv_cancel
        // and sends its clicks to onClick, which then acts on the current order status.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tv_go_pay' and method 'onClick'");
        target.tv_go_pay = finder.castView(view, R.id.tv_go_pay, "field 'tv_go_pay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_unpay and rl_payment_inside are the two bottom bars the activity switches between by
        // order status. Both must exist in the layout even though only one is shown at a time.
        target.rl_unpay = finder.castView(finder.findRequiredView(source, R.id.rl_unpay, "field 'rl_unpay'"), R.id.rl_unpay, "field 'rl_unpay'");
        target.rl_payment_inside = finder.castView(finder.findRequiredView(source, R.id.rl_payment_inside, "field 'rl_payment_inside'"), R.id.rl_payment_inside, "field 'rl_payment_inside'");
        target.ll_ordertype_bystages = finder.castView(finder.findRequiredView(source, R.id.ll_ordertype_bystages, "field 'll_ordertype_bystages'"), R.id.ll_ordertype_bystages, "field 'll_ordertype_bystages'");
        target.ll_ordertype_full = finder.castView(finder.findRequiredView(source, R.id.ll_ordertype_full, "field 'll_ordertype_full'"), R.id.ll_ordertype_full, "field 'll_ordertype_full'");
        target.tv_goods_totalmoney_full = finder.castView(finder.findRequiredView(source, R.id.tv_goods_totalmoney_full, "field 'tv_goods_totalmoney_full'"), R.id.tv_goods_totalmoney_full, "field 'tv_goods_totalmoney_full'");
        target.tv_post_money_full = finder.castView(finder.findRequiredView(source, R.id.tv_post_money_full, "field 'tv_post_money_full'"), R.id.tv_post_money_full, "field 'tv_post_money_full'");
        target.tv_wuliu_time = finder.castView(finder.findRequiredView(source, R.id.tv_wuliu_time, "field 'tv_wuliu_time'"), R.id.tv_wuliu_time, "field 'tv_wuliu_time'");
        target.rl_commission_chargefee = finder.castView(finder.findRequiredView(source, R.id.rl_commission_chargefee, "field 'rl_commission_chargefee'"), R.id.rl_commission_chargefee, "field 'rl_commission_chargefee'");
        target.ll_payment_title_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_payment_title_bottom, "field 'll_payment_title_bottom'"), R.id.ll_payment_title_bottom, "field 'll_payment_title_bottom'");
        target.tv_pay_title = finder.castView(finder.findRequiredView(source, R.id.tv_pay_title, "field 'tv_pay_title'"), R.id.tv_pay_title, "field 'tv_pay_title'");
        target.tv_pay_title_bottom = finder.castView(finder.findRequiredView(source, R.id.tv_pay_title_bottom, "field 'tv_pay_title_bottom'"), R.id.tv_pay_title_bottom, "field 'tv_pay_title_bottom'");
        view = finder.findRequiredView(source, R.id.tv_supplement_fapiao, "field 'tv_supplement_fapiao' and method 'onClick'");
        target.tv_supplement_fapiao = finder.castView(view, R.id.tv_supplement_fapiao, "field 'tv_supplement_fapiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_payback_plan has no field on the target, so this lookup only serves the listener, and
        // unbind has nothing to clear for it. The same holds for ll_downpayment below.
        view = finder.findRequiredView(source, R.id.ll_payback_plan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Clicks here reach onClick, which toggles the down-payment detail section between GONE
        // and VISIBLE.
        view = finder.findRequiredView(source, R.id.ll_downpayment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the 44 fields that bind set, in the same order. The two listener-only views have no
     * fields and are skipped, and no listener is removed from any view.
     */
    @Override
    public void unbind(T target) {
        // After this, any code still running must check fields for null before use. The activity's
        // Handler checks tv_alert_msg for null before writing to it.
        target.sv = null;
        target.iv_order_status = null;
        target.tv_delivery_status = null;
        target.tv_alert_msg = null;
        target.tv_accrpt_name = null;
        target.tv_accrpt_tel = null;
        target.tv_accept_address = null;
        target.rv_goods = null;
        target.tv_order_no = null;
        target.tv_order_time = null;
        target.tv_order_money = null;
        target.tv_fapiao_type = null;
        target.tv_fapiao_taitou = null;
        target.tv_fapiao_content = null;
        target.tv_fapiao_email = null;
        target.tv_downpayment_total = null;
        target.tv_goods_downpayment = null;
        target.tv_charge_fee = null;
        target.tv_freight_fee = null;
        target.tv_payback_per_period = null;
        target.tv_stage_money = null;
        target.lv_payback_plan = null;
        target.tv_real_payment_bottom = null;
        target.tv_real_payment = null;
        target.ll_downpayment_detail = null;
        target.tv_coupon_money_stage = null;
        target.ll_full_coupon = null;
        target.tv_coupon_full = null;
        target.ll_fapiao_container = null;
        target.ll_payback_plan_detail = null;
        target.tv_cancel = null;
        target.tv_go_pay = null;
        target.rl_unpay = null;
        target.rl_payment_inside = null;
        target.ll_ordertype_bystages = null;
        target.ll_ordertype_full = null;
        target.tv_goods_totalmoney_full = null;
        target.tv_post_money_full = null;
        target.tv_wuliu_time = null;
        target.rl_commission_chargefee = null;
        target.ll_payment_title_bottom = null;
        target.tv_pay_title = null;
        target.tv_pay_title_bottom = null;
        // tv_supplement_fapiao is the last field cleared; its click listener remains attached to
        // the view.
        target.tv_supplement_fapiao = null;
    }
}
