package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The close icon of the bank sheet: each click dismisses PersonalInformationActivity.bankSheetDialog
 * for the activity bound at creation.
 */
final class PersonalInformationClickTwo implements View.OnClickListener {

    private final PersonalInformationActivity activity;

    private PersonalInformationClickTwo(PersonalInformationActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(PersonalInformationActivity activity) {
    return new PersonalInformationClickTwo(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.bankSheetDialog.dismiss();
}
}
