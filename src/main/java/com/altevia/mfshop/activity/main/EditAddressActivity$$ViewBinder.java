/*
 * Connects EditAddressActivity to its layout: five views are looked up by id and assigned to its
 * fields. Both the district text and the commit button forward clicks to onViewClicked, which
 * tells them apart by view id.
 */
package com.altevia.mfshop.activity.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.altevia.mfshop.R;
import com.altevia.view.SwitchView;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etReceiverName = finder.castView((View) finder.findRequiredView(source, R.id.et_receiver_name, "field 'etReceiverName'"), R.id.et_receiver_name, "field 'etReceiverName'");
        target.etReceiverPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_receiver_phone, "field 'etReceiverPhone'"), R.id.et_receiver_phone, "field 'etReceiverPhone'");
        target.etDetail = finder.castView((View) finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'"), R.id.et_detail, "field 'etDetail'");
        target.cbQr = finder.castView((View) finder.findRequiredView(source, R.id.cb_qr, "field 'cbQr'"), R.id.cb_qr, "field 'cbQr'");
        // The district view is looked up once and used both as a bound field and as a click
        // source.
        View districtView = (View) finder.findRequiredView(source, R.id.tv_select_district, "field 'tvSelectDistrict' and method 'onViewClicked'");
        target.tvSelectDistrict = finder.castView(districtView, R.id.tv_select_district, "field 'tvSelectDistrict'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // fast double tap does not trigger the handler twice.
        districtView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears the five fields but leaves the click listeners attached to the views.
        target.etReceiverName = null;
        target.etReceiverPhone = null;
        target.etDetail = null;
        target.cbQr = null;
        target.tvSelectDistrict = null;
    }
}
