/*
 * Shows the user's coupons in three tabs backed by a ViewPager. Each page is a CouponListFragment
 * built for one entry of statusCodes, and tabTitles gives the label at the same index. init()
 * reads the requested status from the intent, builds the pages and selects the page for that
 * status. It then fetches per-status counts and writes them into the tab labels. After layout, a
 * posted task narrows each tab to its text width through reflection on TabLayout's private fields.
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
import com.altevia.mfshop.bean.order.CouponNumBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能说明： 我的优惠券
 */
public class MyCouponActivity extends AbsBaseActivity
{
	/**
	 * Intent extra key holding one of the statusCodes values; an absent or empty value selects
	 * statusCodes[0].
	 */
	public final static String	COUPON_TYPE_EXTRA	= "COUPON_TYPE";
	/**
	 * Index-aligned with statusCodes: page i shows statusCodes[i] and is labelled tabTitles[i].
	 */
	public static String[]	tabTitles			= { "未使用", "已使用", "已过期" };
	
	@Bind(R.id.tab)
	TabLayout									tab;
	@Bind(R.id.vp)
	ViewPager									vp;
	private List<Fragment>						fragments;
	/**
	 * 三种优惠券状态
	 */
	public static String[]						statusCodes={"UNUSED","USED","OVER_DUE"};
    /**优惠券类型，包括UNUSED，已使用USED，OVER_DUE过期*/
	private String couponType;
	/**
	 * Filled only by a successful count response; tab labels are updated from it once.
	 */
	private CouponNumBean couponNum;
	
	@Override
	protected int getLayoutResId()
	{
		return R.layout.activity_my_coupons;
	}
	
	@Override
	protected void init()
	{
		couponType=getIntent().getStringExtra(COUPON_TYPE_EXTRA);
		if(TextUtils.isEmpty(couponType))
			couponType=statusCodes[0];
		// Pages and tabs must exist before the count request, whose callback writes into tabs 0 to
		// 2.
		setupViewPager();
		loadCouponCount();
	}

	/**查询各种状态数量，有未使用、已使用、已过期*/
	void loadCouponCount() {
		String url= RequestManager.buildUrl(this, "/cust/coupon/queryCouponCount.json");
		HashMap<String,String> params=new HashMap<>();
		RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
			@Override
			public void onSuccess(String result) {
				if(!TextUtils.isEmpty(result)){
					 couponNum=JsonUtils2.fromJson2(result,CouponNumBean.class);
					// The check for three tabs guards the fixed getTabAt(0..2) calls, which would
					// return null on a shorter strip.
					if(couponNum!=null&&tab!= null&&tab.getTabCount()==3){
						tab.getTabAt(0).setText("未使用("+couponNum.getUnusedCount()+")");
						tab.getTabAt(1).setText("已使用("+couponNum.getUsedCount()+")");
						tab.getTabAt(2).setText("已过期("+couponNum.getExpiredCount()+")");
					}
				}
			}

			@Override
			public void onError(String result) {
			}
		},false);
	}
	
	@Override
	protected void onPostInit()
	{
		// Links the TabLayout to the pager so tab selection and swiping stay in sync. The tabs
		// shown afterwards take their titles from MFShopPageAdapter.getPageTitle.
		tab.setupWithViewPager(vp);
	}
	
	/**
	 * 加载fragments
	 */
	private void setupViewPager()
	{
		fragments = new ArrayList<>();

		tab.setTabMode(TabLayout.MODE_FIXED);

		for (int i = 0; i < tabTitles.length; i++) {
			TabLayout.Tab tabItem = tab.newTab().setText(tabTitles[i]);
			tab.addTab(tabItem);
		}
		for (int i = 0; i < statusCodes.length; i++) {
			fragments.add(CouponListFragment.newInstance(statusCodes[i]));
		}
		MFShopPageAdapter adapter = new MFShopPageAdapter(getSupportFragmentManager());
		vp.setAdapter(adapter);
		// A limit equal to the page count, 3, keeps every fragment alive while the others are
		// shown.
		vp.setOffscreenPageLimit(fragments.size());
        //是否有指定的优惠券类型，有则选择,否则默认选中第一个tab
        for (int j = 0; j < statusCodes.length; j++) {
			// The first statusCodes entry equal to couponType picks the page. An unknown value
			// matches nothing and leaves the pager on page 0.
			String type=statusCodes[j];
			if(!TextUtils.isEmpty(couponType)&&couponType.equals(type)){
				vp.setCurrentItem(j);
				break;
			}
		}

		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Each time a page becomes selected, its fragment reloads through refresh(); the
				// bounds check skips positions without a fragment.
				if(!CommonUtils2.isEmpty(fragments)&&position<fragments.size()){
					CouponListFragment fragment = (CouponListFragment) fragments.get(position);
					fragment.refresh();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		postTabStripAdjust();
	}
	/**
	 * 不保存状态
	 *
	 * @param outState
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * 初始化后调整tab宽度
	 */
	private void postTabStripAdjust() {
		// Posted so that it runs after the first layout pass, when the tab text views usually have
		// real widths.
		tab.post(new Runnable() {
			@Override
			public void run() {
				adjustTabStrip();
			}
		});
	}

	/**
	 * 通过反射把每个tab的宽度设为其文字宽度，并加左右间距
	 */
	private void adjustTabStrip() {
		try {
			// Reads the private fields mTabStrip and mTextView. If a TabLayout version lacks them,
			// NoSuchFieldException is caught and the tabs keep their default widths.
			Field stripField = tab.getClass().getDeclaredField("mTabStrip");
			stripField.setAccessible(true);
			LinearLayout tabStrip = (LinearLayout) stripField.get(tab);
			int margin = CommonUtils2.dip2px(this, 10.0F);
			for (int i = 0; i < tabStrip.getChildCount(); i++) {
				View tabView = tabStrip.getChildAt(i);
				Field textViewField = tabView.getClass().getDeclaredField("mTextView");
				textViewField.setAccessible(true);
				TextView textView = (TextView) textViewField.get(tabView);
				tabView.setPadding(0, 0, 0, 0);
				int width = textView.getWidth();
				// Before layout the width is 0, so the text is measured with unspecified specs (0,
				// 0) to get its natural width.
				if (width == 0) {
					textView.measure(0, 0);
					width = textView.getMeasuredWidth();
				}
				// Each tab gets exactly its text width plus 10dp on both sides. For example, 60px
				// of text becomes a 60px-wide tab with a 10dp margin left and right.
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
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Serves pages straight from the activity's fragments list, so that list must be filled before
	 * setAdapter is called.
	 */
	public class MFShopPageAdapter extends FragmentPagerAdapter
	{
		public MFShopPageAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		@Override
		public Fragment getItem(int i)
		{
			return fragments.get(i);
		}
		
		@Override
		public int getCount()
		{
			return fragments.size();
		}
		
		@Override
		public CharSequence getPageTitle(int i)
		{
			return tabTitles[i];
		}
	}
	
	@Override
	protected void initTitle()
	{
		super.initTitle();
		new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_my_coupon))
				.withBackIcon();
	}
	
}
