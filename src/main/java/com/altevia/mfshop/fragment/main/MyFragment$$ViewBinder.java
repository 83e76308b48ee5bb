/*
 * Connects MyFragment to its inflated layout. bind looks up each view the fragment needs by
 * resource id, casts it to the field's declared type and stores it on the fragment. It also
 * attaches a click listener to each clickable view, and every listener forwards to the fragment's
 * single onViewClicked handler. unbind later clears the stored references. The fields stay null
 * until bind has run, and the two logout icons are the only views that are both stored and
 * clickable.
 */
package com.altevia.mfshop.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

/**
 * The type bound T lets one binder serve MyFragment or any subclass, because it only writes
 * package-visible fields and calls onViewClicked, which MyFragment declares.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * finder searches for views under source. Every lookup here is required, so a layout missing
     * any of these ids makes binding fail at once rather than leave a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each castView or setOnClickListener acts on
        // whatever the preceding findRequiredView returned, so a lookup and its uses must stay
        // together.
        View view;
        // The quoted description only names the field in the error ButterKnife raises when the id
        // is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.tv_count_wait_to_accept, "field 'mCountWaitToAccept'");
        // castView does the cast to TextView and reports a type mismatch with the same description
        // instead of a bare ClassCastException.
        target.mCountWaitToAccept = (TextView) finder.castView(view, R.id.tv_count_wait_to_accept, "field 'mCountWaitToAccept'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_wait_to_pay, "field 'mCountWaitToPay'");
        target.mCountWaitToPay = (TextView) finder.castView(view, R.id.tv_count_wait_to_pay, "field 'mCountWaitToPay'");
        view = (View) finder.findRequiredView(source, R.id.tv_count_wait_to_check, "field 'tv_count_wait_to_check'");
        target.tv_count_wait_to_check = (TextView) finder.castView(view, R.id.tv_count_wait_to_check, "field 'tv_count_wait_to_check'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_num, "field 'tv_coupon_num'");
        target.tv_coupon_num = (TextView) finder.castView(view, R.id.tv_coupon_num, "field 'tv_coupon_num'");
        // The containers below are the state sections that MyFragment shows or hides depending on
        // login and credit status. They are stored but not clickable.
        view = (View) finder.findRequiredView(source, R.id.rl_unlogin_refusednobill_container, "field 'rl_unlogin_refusednobill_container'");
        target.rl_unlogin_refusednobill_container = (RelativeLayout) finder.castView(view, R.id.rl_unlogin_refusednobill_container, "field 'rl_unlogin_refusednobill_container'");
        view = (View) finder.findRequiredView(source, R.id.rl_unlogin, "field 'rl_unlogin'");
        target.rl_unlogin = (RelativeLayout) finder.castView(view, R.id.rl_unlogin, "field 'rl_unlogin'");
        view = (View) finder.findRequiredView(source, R.id.rl_refused, "field 'rl_refused'");
        target.rl_refused = (RelativeLayout) finder.castView(view, R.id.rl_refused, "field 'rl_refused'");
        view = (View) finder.findRequiredView(source, R.id.tv_username_refused, "field 'tv_username_refused'");
        target.tv_username_refused = (TextView) finder.castView(view, R.id.tv_username_refused, "field 'tv_username_refused'");
        view = (View) finder.findRequiredView(source, R.id.rl_others_container, "field 'rl_others_container'");
        target.rl_others_container = (RelativeLayout) finder.castView(view, R.id.rl_others_container, "field 'rl_others_container'");
        // These sub-sections sit inside rl_others_container. loadUserBill hides them all before
        // revealing the one that matches the credit state.
        view = (View) finder.findRequiredView(source, R.id.ll_quota_info_container, "field 'll_quota_info_container'");
        target.ll_quota_info_container = (LinearLayout) finder.castView(view, R.id.ll_quota_info_container, "field 'll_quota_info_container'");
        view = (View) finder.findRequiredView(source, R.id.ll_sub_quota_info_container, "field 'll_sub_quota_info_container'");
        target.ll_sub_quota_info_container = (LinearLayout) finder.castView(view, R.id.ll_sub_quota_info_container, "field 'll_sub_quota_info_container'");
        view = (View) finder.findRequiredView(source, R.id.ll_check_bill_container, "field 'll_check_bill_container'");
        target.ll_check_bill_container = (LinearLayout) finder.castView(view, R.id.ll_check_bill_container, "field 'll_check_bill_container'");
        view = (View) finder.findRequiredView(source, R.id.ll_getquota_container, "field 'll_getquota_container'");
        target.ll_getquota_container = (LinearLayout) finder.castView(view, R.id.ll_getquota_container, "field 'll_getquota_container'");
        // The repayment date and available quota texts are only filled in after the bill response
        // arrives.
        view = (View) finder.findRequiredView(source, R.id.tv_repayment_date, "field 'tv_repayment_date'");
        target.tv_repayment_date = (TextView) finder.castView(view, R.id.tv_repayment_date, "field 'tv_repayment_date'");
        view = (View) finder.findRequiredView(source, R.id.tv_available_quota, "field 'tv_available_quota'");
        target.tv_available_quota = (TextView) finder.castView(view, R.id.tv_available_quota, "field 'tv_available_quota'");
        view = (View) finder.findRequiredView(source, R.id.tv_username_others, "field 'tv_username_others'");
        target.tv_username_others = (TextView) finder.castView(view, R.id.tv_username_others, "field 'tv_username_others'");
        // The description names both a field and a method because this view is stored and also
        // gets a listener below, so a missing id breaks both uses together.
        view = (View) finder.findRequiredView(source, R.id.iv_tuichu_others, "field 'iv_tuichu_others' and method 'onViewClicked'");
        target.iv_tuichu_others = (ImageView) finder.castView(view, R.id.iv_tuichu_others, "field 'iv_tuichu_others'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through unchanged so onViewClicked can switch on its
                // id. Every listener in bind calls this same method.
                target.onViewClicked(clicked);
            }
        });
        // Same pattern as the other logout icon: stored so the fragment can enlarge its touch
        // area, and also made clickable.
        view = (View) finder.findRequiredView(source, R.id.iv_tuichu_refused, "field 'iv_tuichu_refused' and method 'onViewClicked'");
        target.iv_tuichu_refused = (ImageView) finder.castView(view, R.id.iv_tuichu_refused, "field 'iv_tuichu_refused'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, views are click-only. Nothing is stored on the fragment, so the view stays
        // referenced only through its own listener.
        view = (View) finder.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_others_head, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_refuesed_head, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Head images in the logged-out/refused section and in the logged-in section are separate
        // ids. All of them reach the same case in onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.iv_unlogin_refuesed_head, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Tapping the quota row leads to onQuotaInfoClicked, which routes using the credit fields
        // from the last load.
        view = (View) finder.findRequiredView(source, R.id.ll_quota_info, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Whether the login text logs in or opens the logout dialog is decided in onViewClicked
        // from the saved login flag at click time.
        view = (View) finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_wait_to_check, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Customer service, questions and about-us are the entries that onViewClicked opens
        // without checking login.
        view = (View) finder.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_questions, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These are order-list entry points. onViewClicked opens the same list screen and, for the
        // waiting states, adds a different ORDER_TYPE extra.
        view = (View) finder.findRequiredView(source, R.id.rl_my_orders, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_wait_to_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_wait_to_receipt, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The after-sale entry opens a web screen with the saved token in its URL.
        view = (View) finder.findRequiredView(source, R.id.ll_after_sale, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_my_address, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The reset-password entry opens the forgotten-password screen in a reset mode when the
        // user is logged in.
        view = (View) finder.findRequiredView(source, R.id.ll_reset_pwd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * unbind nulls exactly the 18 fields assigned in bind, so the fragment keeps no views after
     * its layout is gone. Listeners on the views are left in place, and click-only views need no
     * clearing.
     */
    @Override
    public void unbind(T target) {
        target.mCountWaitToAccept = null;
        target.mCountWaitToPay = null;
        target.tv_count_wait_to_check = null;
        target.tv_coupon_num = null;
        target.rl_unlogin_refusednobill_container = null;
        target.rl_unlogin = null;
        target.rl_refused = null;
        target.tv_username_refused = null;
        target.rl_others_container = null;
        target.ll_quota_info_container = null;
        target.ll_sub_quota_info_container = null;
        target.ll_check_bill_container = null;
        target.ll_getquota_container = null;
        target.tv_repayment_date = null;
        target.tv_available_quota = null;
        target.tv_username_others = null;
        target.iv_tuichu_others = null;
        target.iv_tuichu_refused = null;
    }
}
