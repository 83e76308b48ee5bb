/*
 * Shows a four-tab order list in which each tab hosts a list fragment filtered by one order
 * status. The parallel tabTitles and orderTypes arrays define the tabs. setupViewPager builds one
 * fragment per status and wires them into a pager. It then opens the tab named by the ORDER_TYPE
 * intent extra and reloads a fragment each time its page is selected. A sticky String event on
 * EventBus lets other screens ask the first three lists to reload; registration happens in
 * initData and is undone in onDestroy.
 */
package com.altevia.mfshop.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.fragment.kpl.OrderListFragment;
import com.altevia.utils.common.CommonUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 订单列表
public class OrderListActivity extends AbsBaseActivity {
    /**
     * Index i of tabTitles labels the page built from orderTypes[i], so both arrays must keep the
     * same length and order. getPageTitle indexes tabTitles with positions that come from the
     * fragment list.
     */
    public static String[] tabTitles = {"全部", "待付款", "待审核", "待收货"};
    // 订单请求群体
    public static String[] orderTypes = {"ALL", "WAIT_TO_PAY", "WAIT_TO_CHECK", "WAIT_TO_ACCEPT"};
    @Bind(R.id.tab) TabLayout tab;
    @Bind(R.id.vp) ViewPager vp;
    /**
     * One fragment per entry of orderTypes, in the same order; refreshList only acts when there
     * are exactly four.
     */
    private List<Fragment> fragments;
    /**
     * Status requested by the caller through the ORDER_TYPE extra; when it is null, empty or
     * unknown, the first tab stays selected.
     */
    private String orderType;

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_activity;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        orderType = getIntent().getStringExtra("ORDER_TYPE");
        setupViewPager();
    }

    @Override
    protected void initListeners() {
        // setupWithViewPager links tab taps with page swipes and repopulates the tab bar from the
        // adapter's getPageTitle, which returns the same tabTitles entries added in
        // setupViewPager.
        tab.setupWithViewPager(vp);
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        tab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            tab.addTab(tab.newTab().setText(tabTitles[i]));
        }
        for (int i = 0; i < orderTypes.length; i++) {
            fragments.add(OrderListFragment.newInstance(orderTypes[i]));
        }
        MFShopPageAdapter pageAdapter = new MFShopPageAdapter(getSupportFragmentManager());
        vp.setAdapter(pageAdapter);
        // A limit equal to the page count keeps every fragment alive once created, so switching
        // tabs never destroys a list; fresh data comes from the explicit reload in onPageSelected
        // instead.
        vp.setOffscreenPageLimit(fragments.size());
        //  选定当前页面
        for (int i = 0; i < orderTypes.length; i++) {
            String temp = orderTypes[i];
            // Example: ORDER_TYPE "WAIT_TO_CHECK" matches index 2 and opens the third tab. This
            // runs before the page listener below is attached, so the initial selection does not
            // trigger onPageSelected.
            if (!TextUtils.isEmpty(orderType) && orderType.equals(temp)) {
                vp.setCurrentItem(i);
                break;
            }
        }
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position check keeps the get and cast in range. The page that becomes
                // visible re-fetches its orders on every selection, not only the first.
                if (!CommonUtils2.isListEmpty(fragments) && position < fragments.size()) {
                    OrderListFragment fragment = (OrderListFragment) fragments.get(position);
                    fragment.reloadOrders();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 调整tabLayout的下划线线宽度
        scheduleTabStripAdjust();
    }

    /**
     * super is not called, so neither view state nor the fragment manager's state goes into the
     * bundle, and a recreated screen builds its pager from scratch.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存
    }

    /**
     * Serves pages straight from the fragments list, so page count and order follow orderTypes.
     */
    public class MFShopPageAdapter extends FragmentPagerAdapter {
        public MFShopPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Posting to the tab bar's queue defers the work until after layout, when labels already have
     * widths. Each tab view is then shrunk to its label width with 10dp margins on both sides, so
     * the selection indicator, which spans the tab view, is only as wide as the text.
     */
    void scheduleTabStripAdjust() {
        tab.post(() -> {
            // 通过反射取得tab条, 让每个tab的宽度等于文字宽度
            try {
                // slidingTabIndicator and textView are private fields of the support TabLayout
                // (28); if either is absent the exception is only logged and the tabs keep their
                // default width.
                Field tabStripField = tab.getClass().getDeclaredField("slidingTabIndicator");
                tabStripField.setAccessible(true);
                LinearLayout tabStrip = (LinearLayout) tabStripField.get(tab);
                int margin = CommonUtils2.dp2px(this, 10.0F);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    Field textViewField = tabView.getClass().getDeclaredField("textView");
                    textViewField.setAccessible(true);
                    TextView textView = (TextView) textViewField.get(tabView);
                    // Padding is cleared so the tab view's width equals the label width exactly.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    // A label not yet laid out reports 0; measure(0, 0) passes UNSPECIFIED specs,
                    // so the text view reports its natural, unconstrained width.
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    tabView.setLayoutParams(layoutParams);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery hands over a "refresh_orderlist" event posted before this activity
     * registers, at the moment register is called in initData. That is before setupViewPager
     * assigns fragments. Any other String is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshList(String msg) {
        if ("refresh_orderlist".equals(msg)) {
            // Only the ALL, WAIT_TO_PAY and WAIT_TO_CHECK lists are reloaded; the fourth is left
            // alone. isInitialized skips fragments that have not finished setting up.
            if (!CommonUtils2.isListEmpty(fragments) && fragments.size() == 4) {
                OrderListFragment allOrderFragment = (OrderListFragment) fragments.get(0);
                OrderListFragment waitToPayFragment = (OrderListFragment) fragments.get(1);
                OrderListFragment waitToCheckFragment = (OrderListFragment) fragments.get(2);
                if (allOrderFragment != null && allOrderFragment.isInitialized()) {
                    allOrderFragment.reloadOrders();
                }
                if (waitToPayFragment != null && waitToPayFragment.isInitialized()) {
                    waitToPayFragment.reloadOrders();
                }
                if (waitToCheckFragment != null && waitToCheckFragment.isInitialized()) {
                    waitToCheckFragment.reloadOrders();
                }
            }
        }
    }
}
