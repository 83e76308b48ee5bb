/*
 * Forwards every click on a view it is attached to straight to the given AgreementActivity's
 * onClick; instances can be made only through the static create factory.
 */
package com.altevia.mfshop.activity.login;

final class AgreementClickListener implements android.view.View.OnClickListener {
  private final AgreementActivity activity;

  private AgreementClickListener(AgreementActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    activity.onClick(view);
  }

  public static android.view.View.OnClickListener create(AgreementActivity activity) {
    return new AgreementClickListener(activity);
  }
}
