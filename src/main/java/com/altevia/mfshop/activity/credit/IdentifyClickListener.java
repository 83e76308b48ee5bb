package com.altevia.mfshop.activity.credit;

import android.view.View;

/**
 * The title bar's back icon: each click calls IdentifyActivityNew.onBackPressed (the lambda that
 * access$10900 stood for). The private constructor leaves of() as the only way to create one.
 */
final class IdentifyClickListener implements View.OnClickListener {
  private final IdentifyActivityNew activity;

  private IdentifyClickListener(IdentifyActivityNew activity) {
    this.activity = activity;
  }

  public static View.OnClickListener of(IdentifyActivityNew activity) {
    return new IdentifyClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackPressed();
  }
}
