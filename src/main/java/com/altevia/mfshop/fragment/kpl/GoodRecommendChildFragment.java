/*
 * Shows one page of recommended goods as a three-column grid. setGoods may be called before or
 * after the view exists. Before, the list is held until initView builds the adapter from it;
 * after, the adapter gets the new list and refreshes. onCreateView binds the views and
 * onDestroyView unbinds them.
 */
package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.home.SpacingItemDecoration;
import com.altevia.mfshop.adapter.kpl.DetailRecommendItemAdapter;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodRecommendChildFragment extends AbsBaseFragment {

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recommend_good_item;
	}

	@Bind(R.id.rv)
	RecyclerView rv;
	private static final String ARG_IS_TOPS = "GoodRecommendChildFragment_isTops";

	public static GoodRecommendChildFragment newInstance(boolean isTops) {
		GoodRecommendChildFragment fragment = new GoodRecommendChildFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_IS_TOPS, isTops);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initView() {
		if (getArguments() != null) {
			// isTops is read here rather than in onCreate, so it is set before the adapter below
			// receives it through setShowRank.
			isTops = getArguments().getBoolean(ARG_IS_TOPS);
		}
		// Runs only while the adapter is null, so goods handed to setGoods before the view exists
		// are picked up here; a view made again gets the same adapter.
		if (adapter == null) {
			adapter = new DetailRecommendItemAdapter(getActivity(), goods, R.layout.recommend_item_layout);
			adapter.setShowRank(isTops);
		}
		// With nested scrolling off, an enclosing scroll container does the scrolling instead of
		// the grid.
		rv.setNestedScrollingEnabled(false);
		rv.setAdapter(adapter);
		rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		rv.addItemDecoration(new SpacingItemDecoration(getActivity()));
	}

	@Override
	protected void afterViewCreated() {
		super.afterViewCreated();
	}

	DetailRecommendItemAdapter adapter;
	private boolean isTops;
	private List<KPLGoodsBean> goods = new ArrayList<>();

	public void setGoods(List<KPLGoodsBean> goods) {
		// clear() empties the list held so far before the reference is swapped, so a list passed
		// to an earlier call is also emptied for its caller.
		this.goods.clear();
		this.goods = goods;
		if (adapter != null) {
			adapter.setGoodsList(goods);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The views exist only after super.onCreateView inflates them, so binding must come after
		// that call.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
}
