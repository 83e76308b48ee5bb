/*
 * Check-change listener for InvoiceActivity that sends toggles to handleCheck, not
 * handleCheckChange, so the listener class chosen per button picks the handler.
 */
package com.altevia.mfshop.activity.order;

import android.widget.CompoundButton;

final class InvoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final InvoiceActivity activity;

  private InvoiceCheckListener(InvoiceActivity activity) {
    this.activity = activity;
  }

  public static CompoundButton.OnCheckedChangeListener create(InvoiceActivity activity) {
    return new InvoiceCheckListener(activity);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.handleCheck(buttonView, isChecked);
  }
}
