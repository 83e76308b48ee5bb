package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * Forwards each click and its view to PersonalInformationActivity.onClickTwo for the activity
 * bound at creation.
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
    PersonalInformationActivity.onClickTwo(this.activity, view);
}
}
