/*
 * Adapts OnAddressSelectedListener callbacks to a KPLGoodFragment: create wraps the fragment, and
 * each onAddressSelected call passes the province, city, county and street unchanged to the
 * fragment's own onAddressSelected.
 */
package com.altevia.mfshop.fragment.kpl;

import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;
import com.altevia.view.OnAddressSelectedListener;

final class AddressSelectListener implements OnAddressSelectedListener {
  private final KPLGoodFragment fragment;

  private AddressSelectListener(KPLGoodFragment goodFragment) {
    this.fragment = goodFragment;
  }

  /**
   * The constructor is private, so this factory is the only way to build one, and callers see only
   * the interface type.
   */
  public static OnAddressSelectedListener create(KPLGoodFragment goodFragment) {
    return new AddressSelectListener(goodFragment);
  }

  @Override
  public void onAddressSelected(Province province, City city, County county, Street street) {
    fragment.onAddressSelected(province, city, county, street);
  }

}
