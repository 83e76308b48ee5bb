/*
 * Hosts the shop home screen: a scrollable tab bar over a view pager, with one recommendation page
 * followed by one category page per id in categoryIds. initViews builds the tabs and pages. A page
 * adapter serves the fragment list and the titles from tabTitles. A posted TabStripRunnable later
 * resizes each tab to fit its label. Tapping the search row or the search field opens the
 * search-history screen.
 */
package com.altevia.mfshop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchHistoryActivity;
import com.altevia.mfshop.fragment.kpl.MiaofenRecommendFragment;
import com.altevia.mfshop.fragment.kpl.MiaofenShopCatogeryFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends AbsBaseFragment implements EasyPermissions.PermissionCallbacks {



    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp_mf_shopping)
    ViewPager VpMfShopping;
    /* 标题列表 */
    public static String[] tabTitles;
    /***手机分类id*/
    public static int categoryIdPhone;
    /***电脑分类id*/
    public static int categoryIdComputer;
    /***数码分类id*/
    public static int categoryIdDigital;
    /***家电分类id*/
    public static int categoryIdAppliance;
    /***美妆个护分类id*/
    public static int categoryIdBeauty;
    /***名表分类id*/
    public static int categoryIdWatch;
    /***箱包分类id*/
    public static int categoryIdBags;
    /***珠宝首饰分类id*/
    public static int categoryIdJewelry;
    /***运动户外分类id*/
    public static int categoryIdSports;
    /**
     * Category pages are built in this order, so page i+1 shows categoryIds[i]: page 1 gets 14 and
     * page 9 gets 22. tabTitles must stay one entry longer than this array, with the
     * recommendation title first.
     */
    public static int[] categoryIds;
    /**
     * Bundle key under which each category page receives its id.
     */
    public static String categoryTypeKey;



    /**
     * Pages in pager order, filled by setupTabs. The adapter reads this list directly, so it must
     * be filled before the adapter is set on the pager.
     */
    private List<Fragment> fragments;

    static {
        tabTitles = new String[]{"推荐", "手机", "电脑", "数码", "家电", "美妆个护", "名表", "箱包", "珠宝首饰", "运动户外"};
        categoryIdPhone = 14;
        categoryIdComputer = 15;
        categoryIdDigital = 16;
        categoryIdAppliance = 17;
        categoryIdBeauty = 18;
        categoryIdWatch = 19;
        categoryIdBags = 20;
        categoryIdJewelry = 21;
        categoryIdSports = 22;
        categoryIds = new int[]{categoryIdPhone, categoryIdComputer, categoryIdDigital, categoryIdAppliance, categoryIdBeauty, categoryIdWatch, categoryIdBags, categoryIdJewelry, categoryIdSports};
        categoryTypeKey = "category_type";
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        setupTabs();

    }



    @Override
    protected void bindTabsToPager() {
        tab.setupWithViewPager(VpMfShopping);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * The tabs added here from tabTitles carry the same labels the adapter returns from
     * getPageTitle, so the labels stay the same whether the tabs come from here or from the pager.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < tabTitles.length; i++) {
            tab.addTab(tab.newTab().setText(tabTitles[i]));
        }
        MiaofenRecommendFragment fragment0 = new MiaofenRecommendFragment();
        fragments.add(fragment0);
        for (int i = 0; i < categoryIds.length; i++) {
            MiaofenShopCatogeryFragment fragment1 = new MiaofenShopCatogeryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(categoryTypeKey, categoryIds[i]);
            fragment1.setArguments(bundle);
            fragments.add(fragment1);
        }
        MFShopPageAdapter adapter = new MFShopPageAdapter(getChildFragmentManager());
        VpMfShopping.setAdapter(adapter);
        // With 10 pages, a limit of 10 keeps every other page alive, so swiping never destroys and
        // rebuilds a category page.
        VpMfShopping.setOffscreenPageLimit(fragments.size());
        VpMfShopping.setCurrentItem(0);
        // Posting defers the resizing until after the tab bar's layout pass, so the tab text views
        // normally have a real width by then.
        tab.post(TabStripRunnable.create(this));
    }

    /**
     * Position p maps to fragments.get(p) and title tabTitles[p]. getCount follows the list size,
     * so tabTitles needs at least as many entries as fragments.
     */
    public class MFShopPageAdapter extends FragmentPagerAdapter {
        public MFShopPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return tabTitles[position];
        }
    }
    /**
     * Both ids open the same search-history screen; any other id is ignored.
     */
    @Override
    @OnClick({R.id.rl_search, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
            case R.id.et_search:
                startActivity(new Intent(context, GoodsSearchHistoryActivity.class));
                break;
            default:
                break;
        }
    }

}
