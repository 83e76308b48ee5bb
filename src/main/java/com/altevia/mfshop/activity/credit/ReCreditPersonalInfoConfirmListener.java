/*
 * Connects a CommonNormalDialog confirm to the static
 * ReCreditPersonalInfoActivity.onOptionConfirm. It hands over the activity, the dialog and the
 * items array captured by create, plus the clicked view.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class ReCreditPersonalInfoConfirmListener
       implements CommonNormalDialog.onChoiceListener {

    private final ReCreditPersonalInfoActivity                       activity;
    private final CommonNormalDialog                                 dialog;
    /**
     * Stored by reference, so edits made to the array after create are visible when confirm fires.
     */
    private final String[]                                           items;

    private ReCreditPersonalInfoConfirmListener(
            ReCreditPersonalInfoActivity activity, CommonNormalDialog dialog,
            String[] items) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
    }

    public static CommonNormalDialog.onChoiceListener create(
            ReCreditPersonalInfoActivity activity, CommonNormalDialog dialog, String[] items) {
        return new ReCreditPersonalInfoConfirmListener(activity, dialog, items);
    }

    /**
     * The arguments follow onOptionConfirm's order: activity, dialog, items, view.
     */
    @Override
    public void onConfirm(View view) {
        ReCreditPersonalInfoActivity.onOptionConfirm(this.activity, this.dialog,
                                                     this.items, view);
    }
}
