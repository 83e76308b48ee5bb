/*
 * Shows two product-detail pages, an introduction and a specifications page, under a tab bar.
 * initView creates one GoodDetailNetFragment per page, hands the pages to the pager through the
 * child fragment manager, and then adds one tab per title. initListener links the tabs and the
 * pager.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.TravelPageAdapter;
import com.altevia.view.tablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

public class KPLGoodDetailFragment extends AbsBaseFragment {

    @Bind(R.id.tl_guide)
    XTabLayout tlGuide;
    @Bind(R.id.vp_detail)
    ViewPager vpDetail;
    private String[] titles = {"商品介绍","规格参数"};

    @Override
    protected int getLayoutId() {
        return R.layout.kpl_good_detail_fragment;
    }

    @Override
    protected void initView() {
        // Pages and tabs match by index, so the order of the two add calls must match the order of
        // the titles array.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GoodDetailNetFragment.newInstance("商品介绍"));
        fragments.add(GoodDetailNetFragment.newInstance("规格参数"));
        TravelPageAdapter adapter=new TravelPageAdapter(getChildFragmentManager(), fragments);
        vpDetail.setAdapter(adapter);
        for (int i = 0; i < titles.length; i++) {
            tlGuide.addTab(tlGuide.newTab().setText(titles[i]));
        }
    }

    @Override
    protected void initListener() {
        vpDetail.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tlGuide));
        tlGuide.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vpDetail));
    }
}
