package com.altevia.view;

import com.altevia.mfshop.bean.kpl.City;
import com.altevia.mfshop.bean.kpl.County;
import com.altevia.mfshop.bean.kpl.Province;
import com.altevia.mfshop.bean.kpl.Street;

/**
 * Receives the region picked in an AddressSelector. Province, city and county are always set;
 * street is null where the county has no streets.
 */
public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
