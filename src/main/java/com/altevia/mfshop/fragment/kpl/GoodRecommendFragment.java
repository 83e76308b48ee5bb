/*
 * Splits a search result into pages of PAGE_SIZE goods, each shown by a GoodRecommendChildFragment
 * inside a ViewPager. Up to four indicator views mark the current page. initView creates the
 * fragment list and the pager adapter, so it must run before showSearchResult, which fills that
 * list and resets the pager. The product setters only store values that onClick passes on to
 * ProductMoreRecommendActivity.
 */
package com.altevia.mfshop.fragment.kpl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.ProductMoreRecommendActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.RecommendPagerAdapter;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.mfshop.bean.kpl.SearchResultBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class GoodRecommendFragment extends AbsBaseFragment {

	@Bind(R.id.vp)
	ViewPager vp;
	/**
	 * Four indicators cover at most 4 × 6 = 24 goods. updateIndicators indexes one indicator per
	 * page, for the first four pages only.
	 */
	public static final int PAGE_SIZE = 6;
	/**
	 * 参数的key
	 */
	private static final String ARG_KEY = "key";
	private String argKey;
	@Bind(R.id.indicator_view1)
	View indicatorView1;
	@Bind(R.id.indicator_view2)
	View indicatorView2;
	@Bind(R.id.indicator_view3)
	View indicatorView3;
	@Bind(R.id.indicator_view4)
	View indicatorView4;
	private RecommendPagerAdapter pagerAdapter;
	List<View> indicators = new ArrayList<>();

	public static GoodRecommendFragment newInstance(String key) {
		GoodRecommendFragment fragment = new GoodRecommendFragment();
		Bundle args = new Bundle();
		args.putString(ARG_KEY, key);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_good_recommend;
	}

	private String imagePath;// 商品图片
	private String title;// 商品标题
	private long brandId;// 品牌Id
	private String price;// 商品价格
	private String monthPrice;// 商品分期价

	private List<Fragment> fragments;

	@Override
	protected void initView() {

		// Setup runs only while pagerAdapter is null, which makes it a one-time step for each
		// fragment instance.
		if (pagerAdapter == null) {
			indicators.clear();
			indicators.add(indicatorView1);
			indicators.add(indicatorView2);
			indicators.add(indicatorView3);
			indicators.add(indicatorView4);
			fragments = new ArrayList<>();
			pagerAdapter = new RecommendPagerAdapter(getChildFragmentManager(), fragments);
			vp.setAdapter(pagerAdapter);
			// Asking the parent not to intercept touches keeps horizontal swipes with the pager.
			vp.getParent().requestDisallowInterceptTouchEvent(true);
			vp.setCurrentItem(0);
			// fragments is still empty at this point, and ViewPager treats a limit below 1 as its
			// default of 1.
			vp.setOffscreenPageLimit(fragments.size());
			vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// Visible indicators are disabled first, then the one at the selected position
					// is enabled if it is visible. Pages from index 4 on have no indicator, so
					// selecting the fifth of five pages leaves all four disabled.
					for (View view : indicators) {
						if (view.getVisibility() == View.VISIBLE) {
							view.setEnabled(false);
						}
					}
					if (position < indicators.size() && indicators.get(position).getVisibility() == View.VISIBLE) {
						indicators.get(position).setEnabled(true);
					} else if (position < indicators.size()) {
						indicators.get(position).setEnabled(false);
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
	}

	@Override
	protected void afterViewCreated() {
		super.afterViewCreated();
	}

	@Override
	protected void initData() {

	}

	public void showSearchResult(SearchResultBean searchResultBean) {
		// A null or empty result returns early and keeps the pages already shown.
		if(searchResultBean == null || CommonUtils2.isEmpty(searchResultBean.getLis())) return;
		fragments.clear();
		List<KPLGoodsBean> lis = searchResultBean.getLis();
		int listSize = lis.size();
		int remainder = listSize % PAGE_SIZE;
		// Example: 14 goods give pageCount 2 and remainder 2. The full pages hold goods 0-5 and
		// 6-11, the last page holds 12-13, and pageCount becomes 3.
		int pageCount = listSize/PAGE_SIZE;
		/**
		 * 创建所有的整页
		 */
		for(int i = 0;i < pageCount;i++){
			List<KPLGoodsBean> temp = new ArrayList<>();
			for(int j = PAGE_SIZE * i;j < PAGE_SIZE * (i + 1);j++){
				temp.add(lis.get(j));
			}
			GoodRecommendChildFragment goodRecommendChild = GoodRecommendChildFragment.newInstance(false);
			// The child has no view yet; its initView builds the adapter from the goods set here.
			goodRecommendChild.setGoods(temp);
			fragments.add(goodRecommendChild);
		}
		/**
		 * 创建最后一页
		 */
		if (remainder != 0) {
			List<KPLGoodsBean> temp = new ArrayList<>();
			for (int j = PAGE_SIZE * pageCount; j < listSize; j++) {
				temp.add(lis.get(j));
			}
			GoodRecommendChildFragment goodRecommendChild = GoodRecommendChildFragment.newInstance(false);
			goodRecommendChild.setGoods(temp);
			fragments.add(goodRecommendChild);
			pageCount += 1;
		}
		vp.removeAllViews();
		vp.removeAllViewsInLayout();
		pagerAdapter.notifyDataSetChanged();
		vp.setCurrentItem(0);
		// A limit equal to the page count keeps every page's fragment alive, so swiping does not
		// recreate them.
		vp.setOffscreenPageLimit(fragments.size());
		((ProductDetailActivity)getActivity()).disableScroll();
		updateIndicators(pageCount);
	}

	/**
	 * 更新指示器
	 * @param pageCount
	 */
	private void updateIndicators(int pageCount) {
		// Hides every indicator, shows one per page up to four, and marks the first as current to
		// match setCurrentItem(0).
		for(View view : indicators){
			view.setVisibility(View.GONE);
		}
		// Math.min caps the count at four: 5 pages still show four indicators, and 2 pages show
		// two.
		for(int i = 0;i < Math.min(pageCount, indicators.size());i++){
			indicators.get(i).setVisibility(View.VISIBLE);
		}
		// After initView the list holds four views, so index 0 exists; the other indicators keep
		// whatever enabled state they had.
		indicators.get(0).setEnabled(true);
	}

	@OnClick(R.id.tv_recommend_more)
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_recommend_more:
			 // Fields whose setters were never called go out as null, and brandId as 0.
			 Intent intent = new Intent(getActivity(), ProductMoreRecommendActivity.class);
			 intent.putExtra("image_path",imagePath);
			 intent.putExtra("title",title);
			 intent.putExtra("price",price);
			 intent.putExtra("brand_id",brandId);
			 intent.putExtra("month_price",monthPrice);
			 getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setMonthPrice(String monthPrice) {
		this.monthPrice = monthPrice;
	}
}
