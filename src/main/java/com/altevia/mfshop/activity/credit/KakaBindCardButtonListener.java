/*
 * Sends a PwdInputDialog button click and its view to the static
 * KakaBindCardActivity.onButtonClick for the activity captured by create. Nothing else happens
 * here, so any change in behaviour belongs in that method.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

final class KakaBindCardButtonListener
       implements PwdInputDialog.onClickButtonListener {

    private final KakaBindCardActivity  activity;

    private KakaBindCardButtonListener(KakaBindCardActivity activity) {
        this.activity = activity;
    }

    public static PwdInputDialog.onClickButtonListener create(
            KakaBindCardActivity activity) {
        return new KakaBindCardButtonListener(activity);
    }

    @Override
    public void onClick(View view) {
        KakaBindCardActivity.onButtonClick(this.activity, view);
    }
}
