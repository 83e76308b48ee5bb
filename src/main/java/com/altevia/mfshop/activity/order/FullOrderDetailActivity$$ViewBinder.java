/*
 * Attaches the views of the order detail screen to a FullOrderDetailActivity. bind finds each
 * required view by id in the source, types it to match the target's field and stores it, and
 * unbind sets the same seventeen fields back to null. No click listeners are installed, so binding
 * gives none of these views any click behaviour.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

/**
 * T may be FullOrderDetailActivity or a subclass. The fields are assigned directly, so they must
 * stay non-private and in this package.
 */
public class FullOrderDetailActivity$$ViewBinder<T extends FullOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Any id missing from the source makes findRequiredView throw with the field name from the
     * description in its message. Binding stops at that view, so later fields remain unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView returns the view typed as the declared field type, ImageView here. Each
        // following pair works the same way for TextView and RecyclerView fields.
        view = finder.findRequiredView(source, R.id.iv_order_status, "field 'iv_order_status'");
        target.iv_order_status = finder.castView(view, R.id.iv_order_status, "field 'iv_order_status'");
        view = finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tv_delivery_status'");
        target.tv_delivery_status = finder.castView(view, R.id.tv_delivery_status, "field 'tv_delivery_status'");
        view = finder.findRequiredView(source, R.id.tv_left_time, "field 'tv_left_time'");
        target.tv_left_time = finder.castView(view, R.id.tv_left_time, "field 'tv_left_time'");
        view = finder.findRequiredView(source, R.id.tv_accrpt_name, "field 'tv_accrpt_name'");
        target.tv_accrpt_name = finder.castView(view, R.id.tv_accrpt_name, "field 'tv_accrpt_name'");
        view = finder.findRequiredView(source, R.id.tv_accrpt_tel, "field 'tv_accrpt_tel'");
        target.tv_accrpt_tel = finder.castView(view, R.id.tv_accrpt_tel, "field 'tv_accrpt_tel'");
        view = finder.findRequiredView(source, R.id.tv_accept_address, "field 'tv_accept_address'");
        target.tv_accept_address = finder.castView(view, R.id.tv_accept_address, "field 'tv_accept_address'");
        // rv_goods only gets a reference here; bind sets neither its adapter nor its layout
        // manager.
        view = finder.findRequiredView(source, R.id.rv_goods, "field 'rv_goods'");
        target.rv_goods = finder.castView(view, R.id.rv_goods, "field 'rv_goods'");
        view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
        target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
        target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
        view = finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
        view = finder.findRequiredView(source, R.id.tv_fapiao_type, "field 'tv_fapiao_type'");
        target.tv_fapiao_type = finder.castView(view, R.id.tv_fapiao_type, "field 'tv_fapiao_type'");
        view = finder.findRequiredView(source, R.id.tv_fapiao_taitou, "field 'tv_fapiao_taitou'");
        target.tv_fapiao_taitou = finder.castView(view, R.id.tv_fapiao_taitou, "field 'tv_fapiao_taitou'");
        view = finder.findRequiredView(source, R.id.tv_fapiao_content, "field 'tv_fapiao_content'");
        target.tv_fapiao_content = finder.castView(view, R.id.tv_fapiao_content, "field 'tv_fapiao_content'");
        view = finder.findRequiredView(source, R.id.tv_fapiao_email, "field 'tv_fapiao_email'");
        target.tv_fapiao_email = finder.castView(view, R.id.tv_fapiao_email, "field 'tv_fapiao_email'");
        view = finder.findRequiredView(source, R.id.tv_goods_totalmoney, "field 'tv_goods_totalmoney'");
        target.tv_goods_totalmoney = finder.castView(view, R.id.tv_goods_totalmoney, "field 'tv_goods_totalmoney'");
        view = finder.findRequiredView(source, R.id.tv_post_money, "field 'tv_post_money'");
        target.tv_post_money = finder.castView(view, R.id.tv_post_money, "field 'tv_post_money'");
        view = finder.findRequiredView(source, R.id.tv_real_payment, "field 'tv_real_payment'");
        target.tv_real_payment = finder.castView(view, R.id.tv_real_payment, "field 'tv_real_payment'");
    }

    /**
     * Nulls the seventeen fields bind set, so the activity holds no view references; bind must run
     * again before they are read.
     */
    @Override
    public void unbind(T target) {
        target.iv_order_status = null;
        target.tv_delivery_status = null;
        target.tv_left_time = null;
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
        target.tv_goods_totalmoney = null;
        target.tv_post_money = null;
        target.tv_real_payment = null;
    }
}
