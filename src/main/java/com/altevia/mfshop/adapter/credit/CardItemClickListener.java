/*
 * Click listener that binds a CardViewPagerAdapter.ItemClickListener to one page index, so each
 * card reports its own position on click.
 */
package com.altevia.mfshop.adapter.credit;

import android.view.View;

final class CardItemClickListener implements View.OnClickListener {
  private final CardViewPagerAdapter.ItemClickListener listener;

  /**
   * Fixed at creation; each card gets its own instance carrying its index from 0 to 2.
   */
  private final int position;

  private CardItemClickListener(CardViewPagerAdapter.ItemClickListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  public static View.OnClickListener create(CardViewPagerAdapter.ItemClickListener listener,
      int position) {
    return new CardItemClickListener(listener, position);
  }

  @Override public void onClick(View view) {
    // The adapter passes its listener through unchanged, so a null listener makes clicks do
    // nothing.
    if (listener != null) {
      listener.onClick(position);
    }
  }
}
