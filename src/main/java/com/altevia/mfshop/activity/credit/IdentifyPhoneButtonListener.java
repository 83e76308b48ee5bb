/*
 * Forwards a PwdInputDialog button click to the static IdentifyPhoneActivity$4.onButtonClick,
 * together with the owner and the HashMap captured by create and the clicked view.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

import java.util.HashMap;

final class IdentifyPhoneButtonListener
       implements PwdInputDialog.onClickButtonListener {

    private final IdentifyPhoneActivity$4  owner;
    /**
     * This raw HashMap is held by reference, so onButtonClick receives its contents as they are at
     * click time, not at creation.
     */
    private final HashMap                 params;

    private IdentifyPhoneButtonListener(
            IdentifyPhoneActivity$4 owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    public static PwdInputDialog.onClickButtonListener create(
            IdentifyPhoneActivity$4 owner, HashMap params) {
        return new IdentifyPhoneButtonListener(owner, params);
    }

    @Override
    public void onClick(View view) {
        IdentifyPhoneActivity$4.onButtonClick(this.owner, this.params, view);
    }
}
