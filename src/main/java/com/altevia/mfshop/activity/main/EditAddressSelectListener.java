/*
 * Forwards the address picker's choice to EditAddressActivity: onAddressSelected hands the
 * province, city, county and street unchanged to onNodeSelected. The constructor is private, so
 * create is how callers get an instance.
 */
package com.altevia.mfshop.activity.main;

import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.view.OnAddressSelectedListener;

final class EditAddressSelectListener implements OnAddressSelectedListener {
  private final EditAddressActivity activity;

  private EditAddressSelectListener(EditAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAddressSelected(Province province, City city, County county, Street street) {
    activity.onNodeSelected(province, city, county, street);
  }

  public static OnAddressSelectedListener create(EditAddressActivity activity) {
    return new EditAddressSelectListener(activity);
  }
}
