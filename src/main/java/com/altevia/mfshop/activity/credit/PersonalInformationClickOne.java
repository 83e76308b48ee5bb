package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls PersonalInformationActivity.onBackPressed for the
 * activity bound at creation.
 */
final class PersonalInformationClickOne implements View.OnClickListener {

    private final PersonalInformationActivity activity;

    private PersonalInformationClickOne(PersonalInformationActivity activity) {
    this.activity = activity;
}

    public static View.OnClickListener create(PersonalInformationActivity activity) {
    return new PersonalInformationClickOne(activity);
}

    @Override
    public void onClick(View view) {
    this.activity.onBackPressed();
}
}
