/*
 * Forwards the completed password from PwdInputDialog to the static
 * KakaBindCardActivity.onPwdComplete for the activity fixed at creation, so one listener serves
 * one activity for its lifetime.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class KakaBindCardPwdCompleteListener
       implements PwdInputDialog.onPwdCompleteListener {

    private final KakaBindCardActivity  activity;

    private KakaBindCardPwdCompleteListener(KakaBindCardActivity activity) {
        this.activity = activity;
    }

    public static PwdInputDialog.onPwdCompleteListener create(
            KakaBindCardActivity activity) {
        return new KakaBindCardPwdCompleteListener(activity);
    }

    @Override
    public void onPwdComplete(String pwd) {
        KakaBindCardActivity.onPwdComplete(this.activity, pwd);
    }
}
