/*
 * Shows the user's overdue bills. The screen requests the overdue-bill endpoint with no
 * parameters, shows the formatted total and fills a list of bills, where tapping a row opens that
 * bill's stage detail screen. After each load with bills, the bills are tallied by order status
 * into counter fields. The button rules read those counters, and onClick reads the status-3 count
 * and billsList to choose between a multi-bill prepayment screen and a direct commit screen for
 * one failed bill.
 */
package com.altevia.mfshop.activity.credit;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.base.AbsBaseActivity;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.OverDueBillStageDetailAdapter;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.JsonUtils2;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;
import com.altevia.view.TitleBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：逾期账单
 */

public class OverDueBillActivity extends AbsBaseActivity {

    @Bind(R.id.tv_current_stagebill)
    TextView tv_current_stagebill;
    @Bind(R.id.tv_current_stagebilldate)
    TextView tv_current_stagebilldate;
    @Bind(R.id.tv_arrow)
    TextView tv_arrow;
    @Bind(R.id.rv_stagebill)
    RecyclerView rv_stagebill;

    @Bind(R.id.btn_pre_payback)
    Button btn_pre_payback;

    /**
     * List handed to the adapter; it is cleared and refilled in place so the adapter keeps seeing
     * the same reference.
     */
    List<StageBillBean.BillsBean> bills;

    OverDueBillStageDetailAdapter stageDetailAdapter;
    private int totalCount;//订单总数

    /**
     * These counters are only ever incremented, inside updateButtonState, and are read by the
     * button rules and by onClick.
     */
    private int status1Count;//[“1”“偿还信用卡处理中”]
    private int status2Count;//[“2”“已还信用卡”]
    private int status3Count;//[“3”“信用卡偿还失败”]
    private int status5Count;//[“5”“提前偿还处理中”]
    private int status6Count;//[“6”“提前偿还成功”]
    private int status7Count;//[“7”“账单关闭”]
    /**
     * Bills from the latest parsed response, assigned even when null or empty, whereas bills is
     * only replaced when this list has entries.
     */
    private List<StageBillBean.BillsBean> billsList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_bill;
    }

    @Override
    protected void initViews() {
        // Removes every compound drawable from tv_arrow, so no icon shows beside it on this
        // screen.
        tv_arrow.setCompoundDrawables(null, null, null, null);
        tv_current_stagebilldate.setVisibility(View.VISIBLE);
        tv_current_stagebilldate.setText("请保证卡内余额充足，系统将自动扣款");
        initRecyclerView();
    }

    private void initRecyclerView() {
        bills = new ArrayList<StageBillBean.BillsBean>();
        stageDetailAdapter = new OverDueBillStageDetailAdapter(R.layout.item_stage_bill, bills);
        rv_stagebill.setAdapter(stageDetailAdapter);
        rv_stagebill.setLayoutManager(new LinearLayoutManager(context));
        rv_stagebill.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OverDueBillActivity.this, StageDetailActivity.class);
                // Position indexes bills, the same list the adapter displays, so it matches the
                // tapped row.
                intent.putExtra("VBSID", bills.get(position).getVbsBillId());
                // The period extra is the string "12" for every bill.
                intent.putExtra("PERIOD", String.valueOf(12));
                intent.putExtra("CURRENT_MONTH", bills.get(position).getBillDate());
                intent.putExtra("ISOVERDUE", bills.get(position).isOverDue());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        loadBillData();
    }


    private void loadBillData() {
        String url = RequestManager.buildUrl(this, "/cust/order/bill/over/due.json");
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(this).requestString(url, params, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String jsonStr) {
                // An empty body, a failed parse or an empty bill list leave the list and the
                // button as they were; the total is still shown whenever parsing succeeds, even
                // with no bills.
                if (!TextUtils.isEmpty(jsonStr)) {
                    StageBillBean stageBillBean = JsonUtils2.fromJson2(jsonStr, StageBillBean.class);
                    if (stageBillBean != null) {
                        tv_current_stagebill.setText(MoneyUtils.formatAmount(stageBillBean.getTotalAmount()));
                        billsList = stageBillBean.getBills();
                        if (billsList != null && billsList.size() != 0) {
                            bills.clear();
                            bills.addAll(billsList);
                            stageDetailAdapter.notifyDataSetChanged();
                            // Runs only after the list is filled, so the button state matches the
                            // bills on screen.
                            updateButtonState();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.withBackIcon().setMiddleTitleText(getString(R.string.activity_label_over_due));
    }


    /**
     * Every bill adds to totalCount, but only statuses 1, 2, 3, 5, 6 and 7 get their own count.
     * The rules then apply in priority order: any closed bill (7) hides the button; all bills at 5
     * show a grey processing label; all at 2 hide it; any at 3 shows it; otherwise it is hidden.
     * Example: statuses [3, 2] give totalCount 2, status2Count 1 and status3Count 1, so the button
     * shows.
     */
    private void updateButtonState() {
        totalCount = billsList.size();
        for (StageBillBean.BillsBean billsBean : billsList) {
            int vbsOrderStatus = billsBean.getVbsOrderStatus();
            if (vbsOrderStatus == 1) {
                status1Count++;
            } else if (vbsOrderStatus == 2) {
                status2Count++;
            } else if (vbsOrderStatus == 3) {
                status3Count++;
            } else if (vbsOrderStatus == 5) {
                status5Count++;
            } else if (vbsOrderStatus == 6) {
                status6Count++;
            } else if (vbsOrderStatus == 7) {
                status7Count++;
            }
        }



        if (status7Count!= 0) {//关闭账单
            btn_pre_payback.setVisibility(View.GONE);
        }else if(totalCount == status5Count){//提前还款处理中
            btn_pre_payback.setText("还款处理中");
            btn_pre_payback.setVisibility(View.VISIBLE);
            btn_pre_payback.setBackgroundColor(getResources().getColor(R.color.btn_light_gray));
        }else if(totalCount == status2Count){//所有都已还款
            btn_pre_payback.setVisibility(View.GONE);
        }else if(status3Count != 0){//还款失败
            btn_pre_payback.setVisibility(View.VISIBLE);
        }else{
            btn_pre_payback.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_pre_payback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_payback:
                // Does nothing unless some bill has status 3 and billsList has entries.
                if(status3Count == 0 || CommonUtils2.isListEmpty(billsList)){
                    return;
                }
                // With several bills the user chooses in the prepayment screen. With one bill, the
                // commit screen opens directly with that bill's id, and only if that bill itself
                // is status 3.
                if (billsList.size() > 1) {
                    startActivity(new Intent(this, VBSPrepaybackActivity.class));
                } else {
                    StageBillBean.BillsBean bean = billsList.get(0);
                    if (bean != null && bean.getVbsOrderStatus() == 3) {//还款失败
                        ArrayList<String> vbsBusinessIds = new ArrayList<>();
                        vbsBusinessIds.add(bean.getVbsBillId());
                        Intent intent = new Intent();
                        intent.setClass(this, VBSPrepaybackCommitActivity.class);
                        intent.putStringArrayListExtra("selected_vbs_business_id", vbsBusinessIds);
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
