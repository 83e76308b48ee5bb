/*
 * ButterKnife binder for AgreementActivity: bind finds the contract web view, the commit button
 * and the title's right image by id, each required, fails with the quoted field name if one is
 * absent, and casts each into the target's field.
 */
package com.altevia.mfshop.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mfwv_contract, "field 'mfwvContract'");
        target.mfwvContract = finder.castView(view, R.id.mfwv_contract, "field 'mfwvContract'");
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight'");
        target.mTitleRight = finder.castView(view, R.id.title_right, "field 'mTitleRight'");
    }

    /**
     * Clears all three fields so the activity no longer holds the views.
     */
    @Override public void unbind(T target) {
        target.mfwvContract = null;
        target.btnCommit = null;
        target.mTitleRight = null;
    }
}
