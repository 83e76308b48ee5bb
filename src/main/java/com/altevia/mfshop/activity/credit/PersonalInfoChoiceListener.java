/*
 * Keeps a PersonalInformationActivityOld, the CommonNormalDialog that raised the choice and its
 * choices array, all fixed at creation through of(), and passes all three plus the confirming view
 * to access$11200 on each confirm.
 */
package com.altevia.mfshop.activity.credit;

import android.view.View;

import com.altevia.view.dialog.CommonNormalDialog;

final class PersonalInfoChoiceListener implements CommonNormalDialog.onChoiceListener {
  private final PersonalInformationActivityOld activity;

  private final CommonNormalDialog dialog;

  /**
   * The array reference is stored as given rather than copied, so later changes the caller makes
   * to its elements are seen at confirm time.
   */
  private final String[] choices;

  private PersonalInfoChoiceListener(PersonalInformationActivityOld activity,
      CommonNormalDialog dialog, String[] choices) {
    this.activity = activity;
    this.dialog = dialog;
    this.choices = choices;
  }

  public static CommonNormalDialog.onChoiceListener of(PersonalInformationActivityOld activity,
      CommonNormalDialog dialog, String[] choices) {
    return new PersonalInfoChoiceListener(activity, dialog, choices);
  }

  @Override
  public void onConfirm(View view) {
    PersonalInformationActivityOld.access$11200(activity, dialog, choices, view);
  }
}
