/*
 * Attaches the ID-card dialog's title, three edit fields and two action views to its fields, and
 * nulls them on unbind. Every view is required: findRequiredView fails when the id is missing from
 * the source, and castView fails when the view does not match the field's type, and both name the
 * field in the message. No click listeners are set here, because the dialog registers its own.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class IDCardInformationDialog$$ViewBinder<T extends com.altevia.view.dialog.IDCardInformationDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // title is looked up through the imported R while the rest name the app's R in full.
        // Both must resolve within the same inflated layout.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // The descriptions use the Java field names, such as name_et, so a failure points at the
        // field rather than at the layout id.
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.name, "field 'name_et'");
        target.name_et = finder.castView(view, com.altevia.mfshop.R.id.name, "field 'name_et'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.id_number, "field 'idNumber_et'");
        target.idNumber_et = finder.castView(view, com.altevia.mfshop.R.id.id_number, "field 'idNumber_et'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.address_detail, "field 'addressDetail_et'");
        target.addressDetail_et = finder.castView(view, com.altevia.mfshop.R.id.address_detail, "field 'addressDetail_et'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, com.altevia.mfshop.R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, com.altevia.mfshop.R.id.tv_commit, "field 'tvCommit'");
    }

    @Override
    public void unbind(T target) {
        // Clears all six references set by bind, in the same order.
        target.title = null;
        target.name_et = null;
        target.idNumber_et = null;
        target.addressDetail_et = null;
        target.tvCancel = null;
        target.tvCommit = null;
    }
}
