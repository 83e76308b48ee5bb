/*
 * Hands the finished password from PwdInputDialog to the static
 * IdentifyPhoneActivity$4.onPwdComplete, along with the owner captured by create. The string is
 * passed on unchanged, with no check here.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class IdentifyPhonePwdCompleteListener
       implements PwdInputDialog.onPwdCompleteListener {

    private final IdentifyPhoneActivity$4 owner;

    private IdentifyPhonePwdCompleteListener(IdentifyPhoneActivity$4 owner) {
    this.owner = owner;
}

    public static PwdInputDialog.onPwdCompleteListener create(IdentifyPhoneActivity$4 owner) {
    return new IdentifyPhonePwdCompleteListener(owner);
}

    @Override
    public void onPwdComplete(String pwd) {
    IdentifyPhoneActivity$4.onPwdComplete(this.owner, pwd);
}
}
