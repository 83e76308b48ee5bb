/*
 * Routes a CommonNormalDialog confirm to the static IdentifyActivityNew.onOptionConfirm. It passes
 * the activity and the items array captured by create, plus the clicked view, and keeps no other
 * state.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class IdentifyActivityConfirmListener
       implements CommonNormalDialog.onChoiceListener {

    private final IdentifyActivityNew  activity;
    private final String[]            items;

    private IdentifyActivityConfirmListener(IdentifyActivityNew activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Each call builds a new listener. The items array is stored by reference, so later changes to
     * it are seen when confirm fires.
     */
    public static CommonNormalDialog.onChoiceListener create(
            IdentifyActivityNew activity, String[] items) {
        return new IdentifyActivityConfirmListener(activity, items);
    }

    @Override
    public void onConfirm(View view) {
        IdentifyActivityNew.onOptionConfirm(this.activity, this.items, view);
    }
}
