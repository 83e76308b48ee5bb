/*
 * Lets the user pick a coupon for an order from two tabs: usable and unusable coupons, for either
 * staged or full payment. initData reads the coupon bundle, the last chosen coupon and the stage
 * flag from the intent, then runs loadCoupons, setupPages and updateTabTitles in that order. The
 * counts must be known before the titles are built, and the two tabs must exist before their
 * titles are set. Each page is a ChooseCouponFragment built from the same PreOrderCouponsBean and
 * told whether it shows the valid or the invalid list. After layout, a posted task narrows each
 * tab to its text width through reflection.
 */
package com.altevia.mfshop.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.CouponBean;
import com.altevia.mfshop.bean.order.PreOrderCouponsBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.TitleBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ChooseCouponActivity extends AbsBaseActivity {
    public static final String PRE_ORDER_COUPONS_KEY = "PREORDERCOUPONSBEAN";
    public static final String LAST_CHOOSED_COUPON_KEY = "LAST_CHOOSED_COUPONS_BEAN";
    /**
     * Null when the intent carries no coupon bundle; then no counts are taken and no pages are
     * made.
     */
    private PreOrderCouponsBean preOrderCoupons;

    /**
     * Chooses which pair of lists, staged or full payment, is counted and shown; false when the
     * intent lacks the extra.
     */
    private boolean isStage;//是否为分期
    private List<CouponBean> availStageCoupons;//可用分期优惠券
    private List<CouponBean> invalidStageCoupons;//不可用分期优惠券
    private List<CouponBean> availFullCoupons;//可用全款优惠券
    private List<CouponBean> invalidFullCoupons;//不可用全款优惠券

    public static final String IS_VALID_KEY = "is_valid";
    public static final String IS_STAGE_KEY = "is_stage";
    /**
     * loadCoupons fills only the two counts that match isStage; the other two stay 0.
     */
    private int availStageCount;
    private int invalidStageCount;
    private int availFullCount;
    private int invalidFullCount;

    /**
     * Base titles for the valid and invalid tabs; updateTabTitles appends the counts into these
     * same entries, and getPageTitle returns them.
     */
    public String[] tabTitles = {"\u53ef\u7528\u4f18\u60e0\u5238", "\u4e0d\u53ef\u7528\u4f18\u60e0\u5238"};

    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.vp)
    ViewPager vp;

    /**
     * 上次选中的优惠券，可能为null
     */
    private CouponBean lastChosenCoupon;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_coupons;
    }

    @Override
    protected void initData() {
        preOrderCoupons = (PreOrderCouponsBean) getIntent().getSerializableExtra(PRE_ORDER_COUPONS_KEY);
        lastChosenCoupon = (CouponBean) getIntent().getSerializableExtra(LAST_CHOOSED_COUPON_KEY);
        // The default is the field's own value, which is still false at this point, so a missing
        // extra means full payment.
        isStage = getIntent().getBooleanExtra(IS_STAGE_KEY, isStage);

        loadCoupons();
        setupPages();
        updateTabTitles();
    }

    /**
     * 统计优惠券数量，并标记上次选中的优惠券
     */
    void loadCoupons() {
        if (preOrderCoupons != null) {
            availStageCoupons = preOrderCoupons.getAvailCouponsForStages();
            availFullCoupons = preOrderCoupons.getAvailCouponsForFull();

            invalidFullCoupons = preOrderCoupons.getInvalidCouponsForFull();
            invalidStageCoupons = preOrderCoupons.getInvalidCouponsForStages();

            // Only the lists for the current payment mode are counted; a null or empty list counts
            // as 0.
            if (isStage) {
                if (CommonUtils2.isEmpty(availStageCoupons)) {
                    availStageCount = 0;
                } else {
                    availStageCount = availStageCoupons.size();

                    // Marks the coupon chosen last time so the valid page shows it pre-selected;
                    // matching is by getId, and the loop does not stop early, so every entry with
                    // that id is marked.
                    if (lastChosenCoupon != null) {
                        for (CouponBean availStageCoupon : availStageCoupons) {
                            if (availStageCoupon.getId() == lastChosenCoupon.getId()) {
                                availStageCoupon.setChoosed(true);
                            }
                        }
                    }
                }
                if (CommonUtils2.isEmpty(invalidStageCoupons)) {
                    invalidStageCount = 0;
                } else {
                    invalidStageCount = invalidStageCoupons.size();
                }
            } else {
                if (CommonUtils2.isEmpty(availFullCoupons)) {
                    availFullCount = 0;
                } else {
                    availFullCount = availFullCoupons.size();

                    // Same pre-selection as above, for the full-payment list.
                    if (lastChosenCoupon != null) {
                        for (CouponBean availFullCoupon : availFullCoupons) {
                            if (availFullCoupon.getId() == lastChosenCoupon.getId()) {
                                availFullCoupon.setChoosed(true);
                            }
                        }
                    }
                }
                if (CommonUtils2.isEmpty(invalidFullCoupons)) {
                    invalidFullCount = 0;
                } else {
                    invalidFullCount = invalidFullCoupons.size();
                }
            }
        }
    }

    /**
     * 设置title文字，同时加上数量
     */
    private void updateTabTitles() {
        //设置每个tab上的标题，并显示张数
        if (tab != null && tab.getTabCount() == 2) {
            // Example: with isStage true and 3 usable coupons, the first title becomes its base
            // text plus "(3)"; the += also stores that text back into tabTitles.
            if (isStage) {
                tab.getTabAt(0).setText(tabTitles[0] += ("(" + availStageCount + ")"));
            } else {
                tab.getTabAt(0).setText(tabTitles[0] += ("(" + availFullCount + ")"));
            }
            if (isStage) {
                tab.getTabAt(1).setText(tabTitles[1] += ("(" + invalidStageCount + ")"));
            } else {
                tab.getTabAt(1).setText(tabTitles[1] += ("(" + invalidFullCount + ")"));
            }
        }
    }

    @Override
    protected void setupTabs() {
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which reads
        // tabTitles, so the counted titles carry over.
        tab.setupWithViewPager(vp);
    }


    private List<Fragment> fragments;

    private void setupPages() {
        fragments = new ArrayList<>();
        // Two empty tabs are added, one per title, so updateTabTitles finds exactly two tabs to
        // label.
        tab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            tab.addTab(tab.newTab());
        }

        if (preOrderCoupons != null) {
            // Both pages get the whole coupon bundle; the boolean pair selects which of the four
            // lists each one shows.
            ChooseCouponFragment validFragment = ChooseCouponFragment.newInstance(preOrderCoupons, true, isStage);
            ChooseCouponFragment invalidFragment = ChooseCouponFragment.newInstance(preOrderCoupons, false, isStage);
            fragments.add(validFragment);
            fragments.add(invalidFragment);

            MFShopPageAdapter adapter = new MFShopPageAdapter(getSupportFragmentManager());
            vp.setAdapter(adapter);
            // With a limit equal to the page count, neither page is destroyed while the other is
            // shown.
            vp.setOffscreenPageLimit(fragments.size());
        }
        applyTabPadding();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void applyTabPadding() {
        // Posting moves the resize to a later turn of the UI thread, after the tab views have had
        // a chance to lay out and report a text width.
        tab.post(() -> resizeTabIndicators());
    }

    /**
     * 通过反射把每个tab的宽度设为文字宽度，并加上左右间距
     */
    private void resizeTabIndicators() {
        try {
            // Reads TabLayout's private strip of tab views; if a field name is not found, the
            // exception is caught below and the remaining tabs keep their default sizes.
            Field tabStripField = tab.getClass().getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) tabStripField.get(tab);
            int margin = CommonUtils2.dipToPixel(this, 10.0F);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);
                TextView textView = (TextView) textViewField.get(tabView);
                // With the padding cleared, the tab is exactly as wide as its text.
                tabView.setPadding(0, 0, 0, 0);
                int width = textView.getWidth();
                // A zero width means the text view is not laid out yet; measure(0, 0) passes an
                // unspecified spec and yields the text's natural width.
                if (width == 0) {
                    textView.measure(0, 0);
                    width = textView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width;
                // The same margin goes on both sides, spacing the narrowed tabs apart.
                params.leftMargin = margin;
                params.rightMargin = margin;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves pages and titles by position from the activity's fragments list and tabTitles, so
     * both must hold the same number of entries.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Sets the screen title from a string resource and shows a back icon.
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_choose_coupon)).withBackIcon();
    }
}
