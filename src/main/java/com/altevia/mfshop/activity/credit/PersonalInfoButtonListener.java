/*
 * Adapts PwdInputDialog's button callback to PersonalInformationActivityOld: each click hands the
 * bound activity and the clicked view to that class's static access$11000, and of() is the only
 * way to build one.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.PwdInputDialog;

final class PersonalInfoButtonListener implements PwdInputDialog.onClickButtonListener {
  private final PersonalInformationActivityOld activity;

  private PersonalInfoButtonListener(PersonalInformationActivityOld activity) {
    this.activity = activity;
  }

  public static PwdInputDialog.onClickButtonListener of(PersonalInformationActivityOld activity) {
    return new PersonalInfoButtonListener(activity);
  }

  @Override
  public void onClick(View view) {
    PersonalInformationActivityOld.access$11000(activity, view);
  }
}
