/*
 * Check-change listener that hands each toggle, with the button and its new state, to
 * handleCheckChange on the InvoiceActivity given to create.
 */
package com.altevia.mfshop.activity.order;

import android.widget.CompoundButton;

final class InvoiceCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final InvoiceActivity activity;

  private InvoiceCheckChangeListener(InvoiceActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(InvoiceActivity activity) {
    return new InvoiceCheckChangeListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The activity reads buttonView to learn which checkbox changed.
    activity.handleCheckChange(buttonView, isChecked);
  }
}
