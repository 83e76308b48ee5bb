/*
 * Sends every click to the static PersonalInformationActivityOld.onClick with the bound activity
 * and the view. The view is the only clue that method gets about which widget was tapped.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class PersonalInformationOldClickListener
       implements View.OnClickListener {

    private final PersonalInformationActivityOld  activity;

    private PersonalInformationOldClickListener(
            PersonalInformationActivityOld activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PersonalInformationActivityOld activity) {
        return new PersonalInformationOldClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        PersonalInformationActivityOld.onClick(this.activity, view);
    }
}
