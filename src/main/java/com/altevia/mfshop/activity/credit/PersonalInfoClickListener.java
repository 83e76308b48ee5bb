/*
 * A click listener bound to one PersonalInformationActivityOld; each click passes that activity
 * and the clicked view to its static access$11100, and instances come only from of().
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

final class PersonalInfoClickListener implements View.OnClickListener {
  private final PersonalInformationActivityOld activity;

  private PersonalInfoClickListener(PersonalInformationActivityOld activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(PersonalInformationActivityOld activity) {
    return new PersonalInfoClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    PersonalInformationActivityOld.access$11100(activity, view);
  }
}
