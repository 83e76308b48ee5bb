/*
 * Binds a tab bar and a pager from the kpl_good_recommend_fragment layout, and in initListener
 * links them so the selected tab and the current page move together.
 */
package com.altevia.mfshop.fragment.kpl;

import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.view.tablayout.XTabLayout;

public class KPLGoodRTFragment extends AbsBaseFragment {
    @Bind(R.id.tl_guide)
    XTabLayout tlGuide;
    @Bind(R.id.vp)
    ViewPager vp;
    private String[] titles = {"品牌推荐", "排行榜"};

    @Override
    protected int getLayoutId() {
        return R.layout.kpl_good_recommend_fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // One listener goes on each side: a swipe changes the selected tab, and a tap on a tab
        // changes the page.
        vp.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tlGuide));
        tlGuide.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(vp));
    }

}
