/*
 * Supplies a ViewPager with fragments from a list by position, using the list size as the page
 * count.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TravelPageAdapter extends FragmentPagerAdapter {

     List<Fragment> fragments;

    /**
     * The parameter named titles is the fragment list itself, kept as given.
     */
    public TravelPageAdapter(FragmentManager fm, List<Fragment> titles) {
        super(fm);
       this.fragments = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
