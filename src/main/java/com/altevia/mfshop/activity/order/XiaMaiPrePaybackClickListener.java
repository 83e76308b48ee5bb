package com.altevia.mfshop.activity.order;

import android.view.View;

/**
 * Click listener that sends every click, with the clicked view, to handleClick on the
 * XiaMaiPrePaybackCheckstandActivity given to create.
 */
final class XiaMaiPrePaybackClickListener implements View.OnClickListener {
  private final XiaMaiPrePaybackCheckstandActivity activity;

  private XiaMaiPrePaybackClickListener(XiaMaiPrePaybackCheckstandActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(XiaMaiPrePaybackCheckstandActivity activity) {
    return new XiaMaiPrePaybackClickListener(activity);
  }

  @Override public void onClick(View view) {
    // The activity gets the view itself and must branch on it.
    activity.handleClick(view);
  }
}
