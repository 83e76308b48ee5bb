/*
 * Shows the apply-info entries of a stage bill detail as a vertical list. newInstance stores the
 * bill in the arguments and onCreate reads it back and keeps its list. afterViewCreated then
 * builds the adapter from that list. The fragment must therefore be made through newInstance, and
 * onCreate must run before the view is set up.
 */
package com.altevia.mfshop.fragment.kpl;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.altevia.base.AbsBaseFragment;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.ConsumptionAdapter;
import com.altevia.mfshop.bean.bill.ApplyInfos;
import com.altevia.mfshop.bean.bill.StageBillDetailBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.view.RecycleViewDivider;

import java.util.List;

public class ConsumptionListFragment extends AbsBaseFragment {
	
	@Bind(R.id.rv_consumptions)RecyclerView rv_consumptions;
	
	ConsumptionAdapter adapter;
	
	List<ApplyInfos> applyInfoList;
	
	private StageBillDetailBean stageBillDetail;	

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_consuption_list;
	}

	@Override
	protected void initView() {
		
	}

	@Override
	protected void initData() {

	}
	
	@Override
	protected void afterViewCreated() {
		super.afterViewCreated();
		
		setupRecyclerView();
		setupListeners();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getArguments() is null when the fragment was not built by newInstance, and the cast
        // expects the same key and type that newInstance writes.
        stageBillDetail = (StageBillDetailBean) getArguments().getSerializable("STAGEBILLDETAILBEAN");
        
        List<ApplyInfos> applyInfos = stageBillDetail.getApplyInfos();
        // A null or empty list leaves applyInfoList null, and the adapter is then built with null.
        if (!CommonUtils2.isEmpty(applyInfos)) applyInfoList = applyInfos;
    }
	
	public static ConsumptionListFragment newInstance(StageBillDetailBean stageBillDetailBean) {
        ConsumptionListFragment f = new ConsumptionListFragment();
        Bundle args = new Bundle();
        args.putSerializable("STAGEBILLDETAILBEAN", stageBillDetailBean);
        f.setArguments(args);
        return f;
    }
	
	private void setupRecyclerView() {
		
		adapter = new ConsumptionAdapter(R.layout.item_current_period_consumption, applyInfoList);
		
		rv_consumptions.setAdapter(adapter);
		rv_consumptions.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		// The divider's thickness is 0.5 passed through dip2px, and its color is cutoff_rule.
		rv_consumptions.addItemDecoration(new RecycleViewDivider(
				getActivity(), LinearLayoutManager.HORIZONTAL, 
				CommonUtils2.dip2px(getActivity(), 0.5f), getResources().getColor(R.color.cutoff_rule)));
	}
	
	private void setupListeners() {
		
	}
}
