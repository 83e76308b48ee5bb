/*
 * Lists the bills that can be settled early and lets the user toggle each one by tapping its row.
 * It keeps a running total of the selected rows' residual capital and sends the business IDs of
 * the selected rows to the commit screen. loadData runs once from initView and refills
 * prepaybackList in place; this is the same list the adapter shows. Each row tap flips isSelected
 * on its bean and recomputes the total, and the commit button reads the same flags. Selection
 * therefore lives only on the bean objects, and a reload replaces those beans.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.VBSPrepaybackAdapter;
import com.altevia.mfshop.bean.credit.VBSPrepaybckBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.RecycleViewDivider;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 核销账单预还款
 */

public class VBSPrepaybackActivity extends AbsBaseActivity {

    @Bind(R.id.rv_cons_prepayback)
    RecyclerView rvConsPrepayback;
    @Bind(R.id.tv_prepayment_title)
    TextView tvPrepaymentTitle;
    @Bind(R.id.tv_clear_bill)
    TextView tvClearBill;
    @Bind(R.id.btn_commit)
    TextView btnCommit;
    @Bind(R.id.tv_total_vbs_unpapay)
    TextView tv_total_vbs_unpapay;
    @Bind(R.id.rl_uncount_bill)
    RelativeLayout rl_uncount_bill;
    /**
     * Shared with the adapter and holding the per-row selection flags; it is cleared and refilled
     * in place and never reassigned after initView.
     */
    private List<VBSPrepaybckBean> prepaybackList;
    VBSPrepaybackAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vbs_pre_payback;
    }

    @Override
    protected void initView() {
        prepaybackList = new ArrayList<>();
        adapter = new VBSPrepaybackAdapter(R.layout.item_vbs_pre_payback, prepaybackList);
        rvConsPrepayback.setAdapter(adapter);
        rvConsPrepayback.setLayoutManager(new LinearLayoutManager(context));
        // 给RecyclerView添加分割线
        rvConsPrepayback.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.cutoff_rule)
        ));
        loadData();
    }

    @Override
    protected void initListeners() {
        rvConsPrepayback.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The parameter named adapter hides the field, so this check tests the adapter
                // passed in; an empty list means nothing has loaded yet.
                if (adapter != null && !CommonUtils2.isEmpty(prepaybackList)){
                    VBSPrepaybckBean bean = prepaybackList.get(position);
                    if (bean != null){
                        bean.setSelected(!bean.isSelected());
                    }
                    // Qualified with the outer class so the refresh reaches the activity's
                    // adapter, not the parameter of the same name.
                    VBSPrepaybackActivity.this.adapter.notifyDataSetChanged();
                    // The total is recomputed from every row after each toggle rather than
                    // adjusted by one amount.
                    updateClearBill();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 更新结清账单金额
     */
    private void updateClearBill() {
        if (CommonUtils2.isEmpty(prepaybackList)){
            // With nothing loaded, a bare "0" is shown without going through the money formatter.
            tvClearBill.setText("0");
        }else {
            long totalCapital = 0;
            for (VBSPrepaybckBean bean : prepaybackList){
                if (bean.isSelected()){
                    // Only selected rows are summed: residuals of 10000 and 2500 give 12500, which
                    // is then formatted for display.
                    totalCapital +=  bean.getResidualCapital();
                }
            }
            tvClearBill.setText(MoneyUtils.formatMoney(totalCapital));
        }

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this).setMiddleTitleText(getString(R.string.activity_pre_pyback_vbs)).withBackIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // IDs are collected in list order, one per selected row.
                ArrayList<String> vbsBusinessIdsID = new ArrayList<>();
                if (!CommonUtils2.isEmpty(prepaybackList)){
                    for (VBSPrepaybckBean bean : prepaybackList){
                        if (bean.isSelected()){
                            vbsBusinessIdsID.add(bean.getBusinessID());
                        }
                    }
                    // When nothing is selected, the tap does nothing and no screen opens.
                    if (!CommonUtils2.isEmpty(vbsBusinessIdsID)){
                        Intent intent = new Intent();
                        intent.setClass(this, VBSPrepaybackCommitActivity.class);
                        intent.putStringArrayListExtra("selected_vbs_business_id", vbsBusinessIdsID);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
    protected void loadData() {
        String reqUrl = RequestManager.buildUrl(this, "/cust/repayment/clean/vbs/init.json");
        HashMap<String, String> params = new HashMap<>();
        httpClient.sendRequest(reqUrl, params, new ToastErrorCallback(this){
            @Override
            public void onSuccess(String result) {
                try {
                    // A literal empty JSON array returns early without parsing, which leaves the
                    // summary row hidden.
                    if (TextUtils.isEmpty(result) || "[]".equals(result)){
                        return;
                    }
                    List<VBSPrepaybckBean> list = JsonUtils2.parseJsonArray(result, VBSPrepaybckBean.class);
                    if (CommonUtils2.isEmpty(list)){
                        return;
                    }
                    // The count row appears only once at least one bill has parsed; for 3 bills it
                    // reads 共3笔.
                    rl_uncount_bill.setVisibility(View.VISIBLE);
                    tv_total_vbs_unpapay.setText("共" + list.size() + "笔");
                    prepaybackList.clear();
                    prepaybackList.addAll(list);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(VBSPrepaybackActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String result) {
                // Errors are left entirely to the base callback's handling.
                super.onError(result);
            }
        },true);

    }
}
