/*
 * Feeds a view pager one fragment per image URL, each built by ImageDetailFragment.newInstance
 * from the URL at that position.
 */
package com.altevia.mfshop.activity.kpl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

class ImageDetailPagerAdapter extends FragmentStatePagerAdapter {
    public List<String> imageUrls;

    public ImageDetailPagerAdapter(FragmentManager fm, List<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return this.imageUrls == null ? 0 : this.imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(this.imageUrls.get(position));
    }
}
