/*
 * Connects the activity's view fields and click handling to the inflated layout. bind looks up
 * each view by id in source through finder.findRequiredView, casts it to the field's widget type
 * with castView, and stores it in the matching field on target. Five views also get a click
 * listener that forwards to target.onClick: the uncounted-bill row, the overdue panel, the current
 * stage-bill row, the prepayback button and the get-credit view. unbind later clears the stored
 * fields, so bind must run before the activity reads any of them.
 */
package com.altevia.mfshop.activity.credit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiamaiCreditPaymentBillActivity$$ViewBinder<T extends XiamaiCreditPaymentBillActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description such as "field 'tvAvailableQuota'" along with the id, so a
     * missing or wrongly typed view names the field that failed. All views are required, so a
     * layout without one of these ids fails here rather than leaving a null field.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvAvailableQuota = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_available_quota, "field 'tvAvailableQuota'"), R.id.tv_available_quota, "field 'tvAvailableQuota'");
        target.tvTotalQuota = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total_quota, "field 'tvTotalQuota'"), R.id.tv_total_quota, "field 'tvTotalQuota'");
        target.tvCurrentStagebill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_stagebill, "field 'tvCurrentStagebill'"), R.id.tv_current_stagebill, "field 'tvCurrentStagebill'");
        target.tv_current_stagebilldate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'"), R.id.tv_current_stagebilldate, "field 'tv_current_stagebilldate'");
        target.tv_uncount_billdate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'"), R.id.tv_uncount_billdate, "field 'tv_uncount_billdate'");
        target.tvUncountBill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_uncount_bill, "field 'tvUncountBill'"), R.id.tv_uncount_bill, "field 'tvUncountBill'");
        // For views that have both a field and a click handler, the found view is kept in the
        // reused local variable view. That one instance is assigned to the field and also gets the
        // listener, so the view is looked up only once.
        View view = (View) finder.findRequiredView(source, R.id.rl_uncount_bill, "field 'rl_uncount_bill' and method 'onClick'");
        target.rl_uncount_bill = (RelativeLayout) finder.castView((View) view, R.id.rl_uncount_bill, "field 'rl_uncount_bill'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the
        // rest to doClick. doClick hands the clicked view to target.onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_overdue, "field 'll_overdue' and method 'onClick'");
        target.ll_overdue = (LinearLayout) finder.castView(view, R.id.ll_overdue, "field 'll_overdue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_current_stagebill, "field 'rl_current_stagebill' and method 'onClick'");
        target.rl_current_stagebill = (RelativeLayout) finder.castView(view, R.id.rl_current_stagebill, "field 'rl_current_stagebill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rl_quota = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_quota, "field 'rl_quota'"), R.id.rl_quota, "field 'rl_quota'");
        target.tv_quota_fail_alert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quota_fail_alert, "field 'tv_quota_fail_alert'"), R.id.tv_quota_fail_alert, "field 'tv_quota_fail_alert'");
        target.ll_have_quota = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_have_quota, "field 'll_have_quota'"), R.id.ll_have_quota, "field 'll_have_quota'");
        target.ll_no_quota = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_quota, "field 'll_no_quota'"), R.id.ll_no_quota, "field 'll_no_quota'");
        target.tv_pre_payback_done_alert = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pre_payback_done_alert, "field 'tv_pre_payback_done_alert'"), R.id.tv_pre_payback_done_alert, "field 'tv_pre_payback_done_alert'");
        target.rv_stagebill = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_stagebill, "field 'rv_stagebill'"), R.id.rv_stagebill, "field 'rv_stagebill'");
        view = (View) finder.findRequiredView(source, R.id.btn_pre_payback, "field 'btn_pre_payback' and method 'onClick'");
        target.btn_pre_payback = (Button) finder.castView(view, R.id.btn_pre_payback, "field 'btn_pre_payback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_arrow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_arrow, "field 'tv_arrow'"), R.id.tv_arrow, "field 'tv_arrow'");
        ((View) finder.findRequiredView(source, R.id.tv_get_credit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * unbind nulls all 17 fields that bind assigned. It does not remove the click listeners set on
     * the views.
     */
    public void unbind(T target) {
        target.tvAvailableQuota = null;
        target.tvTotalQuota = null;
        target.tvCurrentStagebill = null;
        target.tv_current_stagebilldate = null;
        target.tv_uncount_billdate = null;
        target.tvUncountBill = null;
        target.rl_uncount_bill = null;
        target.ll_overdue = null;
        target.rl_current_stagebill = null;
        target.rl_quota = null;
        target.tv_quota_fail_alert = null;
        target.ll_have_quota = null;
        target.ll_no_quota = null;
        target.tv_pre_payback_done_alert = null;
        target.rv_stagebill = null;
        target.btn_pre_payback = null;
        target.tv_arrow = null;
    }
}
