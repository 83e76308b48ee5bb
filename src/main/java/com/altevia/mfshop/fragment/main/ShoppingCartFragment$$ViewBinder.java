/*
 * Connects a ShoppingCartFragment's view fields and click handling to its inflated layout through
 * ButterKnife. bind looks up each id, casts the view into the matching field, and for five ids
 * (cb_all, tv_commit, title_right_textview, title_left, btn_go) attaches a listener that forwards
 * to the fragment's single onClick, which tells them apart by view id. unbind nulls the eleven
 * view fields. bind must run before the fragment touches any of these fields.
 */
package com.altevia.mfshop.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.AutoSwipeRefreshLayout;

/**
 * Typed on T so the same binder also serves subclasses of ShoppingCartFragment, writing straight
 * into their package-visible fields.
 */
public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method so that error says what needed the view.
        view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
        target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_cart, "field 'rvCart'");
        target.rvCart = finder.castView(view, R.id.rv_cart, "field 'rvCart'");
        view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = finder.findRequiredView(source, R.id.ll_total_money, "field 'llTotalMoney'");
        target.llTotalMoney = finder.castView(view, R.id.ll_total_money, "field 'llTotalMoney'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_have, "field 'll_have'");
        target.ll_have = finder.castView(view, R.id.ll_have, "field 'll_have'");
        // The r_empty id is stored in the field named llEmpty, a RelativeLayout.
        view = finder.findRequiredView(source, R.id.r_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.r_empty, "field 'llEmpty'");
        view = finder.findRequiredView(source, R.id.ll_buttom, "field 'llButtom'");
        target.llButtom = finder.castView(view, R.id.ll_buttom, "field 'llButtom'");
        view = finder.findRequiredView(source, R.id.title_right_textview, "field 'tvRight' and method 'onClick'");
        target.tvRight = finder.castView(view, R.id.title_right_textview, "field 'tvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.tv_to_postfree_amount, "field 'tv_to_postfree_amount'");
        target.tv_to_postfree_amount = finder.castView(view, R.id.tv_to_postfree_amount, "field 'tv_to_postfree_amount'");
        // title_left and btn_go are only routed to onClick; no field holds them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.title_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_go, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views themselves.
        target.cbAll = null;
        target.rvCart = null;
        target.tvTotalMoney = null;
        target.llTotalMoney = null;
        target.tvCommit = null;
        target.ll_have = null;
        target.llEmpty = null;
        target.llButtom = null;
        target.tvRight = null;
        target.swipeLayout = null;
        target.tv_to_postfree_amount = null;
    }
}
