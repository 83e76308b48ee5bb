/*
 * Wires the emergency-contact dialog's views into its fields once its layout is set, and clears
 * them again on unbind. Each lookup passes the finder a description naming the field, so a missing
 * id or a view of the wrong type fails at bind time and names that field.
 */
package com.altevia.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class FillEmergencyContactDialog$$ViewBinder<T extends com.altevia.view.dialog.FillEmergencyContactDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.et_choose_contact, "field 'etChooseContact'");
        target.etChooseContact = finder.castView(view, com.altevia.mfshop.R.id.et_choose_contact, "field 'etChooseContact'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, com.altevia.mfshop.R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, com.altevia.mfshop.R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, com.altevia.mfshop.R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, com.altevia.mfshop.R.id.ll_bottom, "field 'llBottom'");
    }

    /**
     * Nulls every field that bind set, so the dialog no longer holds its views; bind set no
     * listeners here, so none need removing.
     */
    @Override
    public void unbind(T target) {
        target.title = null;
        target.etChooseContact = null;
        target.tvCancel = null;
        target.tvCommit = null;
        target.llBottom = null;
    }
}
