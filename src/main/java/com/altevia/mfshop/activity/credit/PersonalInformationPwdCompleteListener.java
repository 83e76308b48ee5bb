/*
 * Passes the password string that PwdInputDialog reports as complete straight to the static
 * PersonalInformationActivity.onPwdComplete for the activity captured at creation. No checks on
 * the string are made here before the hand-off.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class PersonalInformationPwdCompleteListener
       implements PwdInputDialog.onPwdCompleteListener {

    private final PersonalInformationActivity  activity;

    private PersonalInformationPwdCompleteListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    public static PwdInputDialog.onPwdCompleteListener create(
            PersonalInformationActivity activity) {
        return new PersonalInformationPwdCompleteListener(activity);
    }

    @Override
    public void onPwdComplete(String pwd) {
        PersonalInformationActivity.onPwdComplete(this.activity, pwd);
    }
}
