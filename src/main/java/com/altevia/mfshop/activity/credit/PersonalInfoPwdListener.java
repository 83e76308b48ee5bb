/*
 * Receives the finished password from a PwdInputDialog and passes it, with the
 * PersonalInformationActivityOld fixed at construction, to that class's static access$10900; the
 * private constructor leaves of() as the sole factory.
 */
package com.altevia.mfshop.activity.credit;

import com.altevia.view.dialog.PwdInputDialog;

final class PersonalInfoPwdListener implements PwdInputDialog.onPwdCompleteListener {
  private final PersonalInformationActivityOld activity;

  private PersonalInfoPwdListener(PersonalInformationActivityOld activity) {
    this.activity = activity;
  }

  public static PwdInputDialog.onPwdCompleteListener of(PersonalInformationActivityOld activity) {
    return new PersonalInfoPwdListener(activity);
  }

  @Override
  public void onPwdComplete(String password) {
    PersonalInformationActivityOld.access$10900(activity, password);
  }
}
