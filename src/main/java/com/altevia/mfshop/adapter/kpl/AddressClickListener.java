/*
 * Forwards each click, together with the clicked view, to the MyAddressAdapter it was built with
 * through MyAddressAdapter.access$3700; instances are made only through create.
 */
package com.altevia.mfshop.adapter.kpl;

import android.view.View;

final class AddressClickListener implements View.OnClickListener {
  private final MyAddressAdapter adapter;

  private AddressClickListener(MyAddressAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(MyAddressAdapter adapter) {
    return new AddressClickListener(adapter);
  }

  @Override public void onClick(View view) {
    MyAddressAdapter.access$3700(adapter, view);
  }
}
