/*
 * Pages a list of fragments in a ViewPager, returning each by position and using the list size as
 * the page count.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.List;

public class RecommendPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;

    List<Fragment> fragments;

    public RecommendPagerAdapter(FragmentManager fm,List<Fragment> list){
        super(fm);

        this.fragmentManager = fm;
        fragments = list;

    }

    /**
     * POSITION_NONE makes the ViewPager treat every page as changed on notifyDataSetChanged, so
     * all current pages are removed and instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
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
