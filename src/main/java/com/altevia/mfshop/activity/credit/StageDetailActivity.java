/*
 * Shows the detail of one billing period, selected by the VBSID and PERIOD intent extras. initData
 * reads the extras, titles the screen with CURRENT_MONTH, adds two fixed tabs and starts
 * loadBillDetail. The reply fills in the date range and amount, and builds a repayment-plan
 * fragment and a consumption-list fragment that the inner adapter serves to the ViewPager. Tab
 * labels come from tabTitles by position, so the fragments must be added in the same order. After
 * the pager is set, adjustTabIndicator uses reflection on TabLayout internals to size each tab to
 * its text.
 */
package com.altevia.mfshop.activity.credit;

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
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.StageBillDetailBean;
import com.altevia.mfshop.fragment.kpl.ConsumptionListFragment;
import com.altevia.mfshop.fragment.kpl.PaybackPlanListFragment;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StageDetailActivity extends AbsBaseActivity {

    /**
     * Index 0 labels the repayment-plan page and index 1 the consumption list, matching the order
     * in which the fragments are added.
     */
    public static String[] tabTitles = new String[]{"还款计划", "消费清单"};
    @Bind(R.id.tv_uncount_billdate) TextView tv_uncount_billdate;
    @Bind(R.id.tv_uncount_bill) TextView tv_uncount_bill;
    @Bind(R.id.tab) TabLayout tab;
    @Bind(R.id.vp) ViewPager vp;
    @Bind(R.id.ll_stage_detail) LinearLayout ll_stage_detail;
    boolean isOverdue;
    /**
     * Empty until the bill detail arrives. The adapter reads this list directly, so its page count
     * follows whatever is added here.
     */
    private List<Fragment> fragments;
    private String vbsId;
    private String period;
    private String currentMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_detail;
    }

    @Override
    protected void initData() {
        vbsId = getIntent().getStringExtra("VBSID");
        period = getIntent().getStringExtra("PERIOD");
        currentMonth = getIntent().getStringExtra("CURRENT_MONTH");
        // Defaults to false when the extra is absent.
        isOverdue = getIntent().getBooleanExtra("ISOVERDUE", false);

        new TitleBuilder(this).withBackIcon()
                .setMiddleTitleText(currentMonth + getString(R.string.activity_label_stage_bill_detail));
        initTabs();
    }


    private void initTabs() {
        fragments = new ArrayList<>();
        // MODE_FIXED spreads the tabs across the bar's width; adjustTabIndicator later shrinks
        // each one to its text.
        tab.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.length; i++) {
            tab.addTab(tab.newTab().setText(tabTitles[i]));
        }
        loadBillDetail();
    }

    @Override
    protected void initTitle() {
        super.initTitle();

    }

    private void loadBillDetail() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_PERIOD_INFO_PATH);
        Map<String, String> params = new HashMap<>();
        params.put("vbsId", vbsId);
        params.put("period", period);
        // The version parameter is sent as the string form of this fixed number.
        params.put("version", String.valueOf(1120));
        RequestManager.getInstance(this).requestString(url, params,
                new ToastErrorCallback(this) {
                    @Override
                    public void onSuccess(String s) {

                        // An empty body returns before parsing, leaving the content container and
                        // the pager untouched.
                        if (TextUtils.isEmpty(s)) return;
                        StageBillDetailBean mStageBill = JsonUtils2
                                .fromJson2(s, StageBillDetailBean.class);
                        if (mStageBill != null) {
                            // Displayed as the start date, a tilde, then the end date, exactly as
                            // the bean returns them.
                            tv_uncount_billdate.setText(mStageBill.getStartDate() + "~" + mStageBill.getEndDate());
                            tv_uncount_bill.setText("¥" + MoneyUtils.formatMoney(mStageBill.getBillAmt()));
                            PaybackPlanListFragment repaymentList = PaybackPlanListFragment.newInstance(mStageBill);
                            ConsumptionListFragment billDetailList = ConsumptionListFragment.newInstance(mStageBill);

                            // Added in tabTitles order, because getItem and getPageTitle share the
                            // same position index.
                            fragments.add(repaymentList);
                            fragments.add(billDetailList);

                            MFShopPageAdapter adapter = new MFShopPageAdapter(getSupportFragmentManager());
                            vp.setAdapter(adapter);
                            // A limit equal to the page count, which is 2 here, keeps both
                            // fragments alive while swiping instead of recreating the one off
                            // screen.
                            vp.setOffscreenPageLimit(fragments.size());
                            adjustTabIndicator();
                            ll_stage_detail.setVisibility(View.VISIBLE);

                        }

                    }
                });
    }

    // 通过反射让每个tab的宽度等于文字宽度，并设置左右间距
    void adjustTabIndicator() {
        // Posting defers the resize until after the pending layout, so getWidth on each text view
        // usually already returns a value.
        tab.post(() -> {
            try {
                // mTabStrip and mTextView are private fields of the support TabLayout and its tab
                // view. If either is not found, the exception is printed and the tabs keep their
                // default size.
                Field declaredField = tab.getClass().getDeclaredField("mTabStrip");
                declaredField.setAccessible(true);
                LinearLayout layout = (LinearLayout) declaredField.get(tab);
                // The 10 dp margin goes on each side, so two adjacent tabs are 20 dp apart.
                int margin = CommonUtils2.dp2px(this, 10.0F);
                for (int i = 0; i < layout.getChildCount(); i++) {
                    View childAt = layout.getChildAt(i);
                    Field textViewField = childAt.getClass().getDeclaredField("mTextView");
                    textViewField.setAccessible(true);
                    TextView textView = (TextView) textViewField.get(childAt);
                    // Padding is cleared so that the tab's width equals the text width set below.
                    childAt.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        // measure(0, 0) passes UNSPECIFIED specs, which gives the text's natural
                        // width when layout has not yet set one.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = margin;
                    childAt.setLayoutParams(layoutParams);
                    childAt.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initListener() {
        // Links the tabs and the pager so that swipes and tab taps stay in step. Tab labels then
        // come from the adapter's getPageTitle.
        tab.setupWithViewPager(vp);
    }

    public class MFShopPageAdapter extends FragmentPagerAdapter {

        public MFShopPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position stays below getCount, which is the size of the fragments list, so here it
            // is 0 or 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Indexes tabTitles directly, so the adapter must never hold more pages than there are
            // titles.
            return tabTitles[position];
        }
    }
}
