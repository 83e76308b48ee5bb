/*
 * Binds the nine views of XiamaiFillInBankcardInfoActivity and routes clicks on the phone help
 * icon and the pay button to its onClick. bind looks each id up as a required view and casts it to
 * the field's type, failing if a view is missing. unbind sets every bound field back to null.
 */
package com.altevia.mfshop.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;

public class XiamaiFillInBankcardInfoActivity$$ViewBinder<T extends XiamaiFillInBankcardInfoActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.iv_bank = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_bank, "field 'iv_bank'"), R.id.iv_bank, "field 'iv_bank'");
        target.tvCardname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cardname, "field 'tvCardname'"), R.id.tv_cardname, "field 'tvCardname'");
        target.tvBankcardCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bankcard_code, "field 'tvBankcardCode'"), R.id.tv_bankcard_code, "field 'tvBankcardCode'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etIdCard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'"), R.id.et_id_card, "field 'etIdCard'");
        target.tvPhoneTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'"), R.id.tv_phone_title, "field 'tvPhoneTitle'");
        // The view is kept in a local so the same instance receives both the field assignment and
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_phone_alert, "field 'ivPhoneAlert' and method 'onClick'");
        target.ivPhoneAlert = (ImageView) finder.castView(view, R.id.iv_phone_alert, "field 'ivPhoneAlert'");
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
        // Same pattern as the phone icon: btnPay is both bound and given the shared onClick
        // handler, which switches on the view id.
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
        target.btnPay = (Button) finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the references stops the activity from holding the views after unbinding.
     */
    public void unbind(T target) {
        target.iv_bank = null;
        target.tvCardname = null;
        target.tvBankcardCode = null;
        target.etName = null;
        target.etIdCard = null;
        target.tvPhoneTitle = null;
        target.ivPhoneAlert = null;
        target.etPhone = null;
        target.btnPay = null;
    }
}
