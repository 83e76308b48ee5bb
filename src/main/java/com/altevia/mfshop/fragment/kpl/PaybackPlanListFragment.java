/*
 * Shows a bill's repayment stages in a list under a fixed header. newInstance stores the bill in
 * the arguments bundle. onCreate reads the bill back and adopts its stages when there are any.
 * setupAdapter, run from initViews, hands the adapter whatever list stages holds at that moment.
 */
package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.StagesAdapter;
import com.altevia.mfshop.bean.bill.StageBillDetailBean;
import com.altevia.mfshop.bean.order.StagesBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：还款计划
 */
public class PaybackPlanListFragment extends AbsBaseFragment {
	@Bind(R.id.lv)
	ListView lv;

	private StagesAdapter adapter;
	/**
	 * Starts as an empty list, so the adapter still gets a list when the bill has no stages.
	 */
	private List<StagesBean> stages = new ArrayList<>();
	private StageBillDetailBean stageBillDetail;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_payback_list;
	}

	@Override
	protected void initViews() {
		super.initViews();
		setupAdapter();
		initListeners();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key must match the one written in newInstance, and arguments must have been set
		// before this call.
		stageBillDetail = (StageBillDetailBean) getArguments().getSerializable("STAGEBILLDETAILBEAN");
		List<StagesBean> _stages = stageBillDetail.getStages();
		// An empty stage list from the bill is skipped, leaving the default list in place.
		if (!CommonUtils2.isEmpty(_stages)) {
			stages = _stages;
		}
	}

	public static PaybackPlanListFragment newInstance(StageBillDetailBean stageBillDetail) {
		PaybackPlanListFragment fragment = new PaybackPlanListFragment();
		Bundle args = new Bundle();
		args.putSerializable("STAGEBILLDETAILBEAN", stageBillDetail);
		fragment.setArguments(args);
		return fragment;
	}

	private void setupAdapter() {
		adapter = new StagesAdapter(getActivity(), stages);
		View headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_payback_plan_header_bill, null);
		// The header is added before setAdapter, which older ListView versions require. It takes
		// list position 0, so item positions are one ahead of their index in stages.
		lv.addHeaderView(headerView);
		lv.setAdapter(adapter);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initEvents() {

	}

	protected void initListeners() {

	}

}
