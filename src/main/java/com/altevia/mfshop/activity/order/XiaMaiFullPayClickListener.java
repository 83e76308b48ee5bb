package com.altevia.mfshop.activity.order;

import android.view.View;

/**
 * Forwards each click, with its view, to the checkstand activity's handleClick. One instance can
 * therefore be shared by several views.
 */
final class XiaMaiFullPayClickListener implements View.OnClickListener {
  private final XiaMaiFullPayCheckstandActivity activity;

  private XiaMaiFullPayClickListener(XiaMaiFullPayCheckstandActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(XiaMaiFullPayCheckstandActivity activity) {
    return new XiaMaiFullPayClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.handleClick(view);
  }
}
