/*
 * Relays a PwdInputDialog button click to the static PersonalInformationActivity.onButtonClick,
 * with the activity captured by create and the clicked view. The constructor is private, so
 * instances exist only through create.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

final class PersonalInformationButtonListener
       implements PwdInputDialog.onClickButtonListener {

    private final PersonalInformationActivity  activity;

    private PersonalInformationButtonListener(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    public static PwdInputDialog.onClickButtonListener create(
            PersonalInformationActivity activity) {
        return new PersonalInformationButtonListener(activity);
    }

    @Override
    public void onClick(View view) {
        PersonalInformationActivity.onButtonClick(this.activity, view);
    }
}
