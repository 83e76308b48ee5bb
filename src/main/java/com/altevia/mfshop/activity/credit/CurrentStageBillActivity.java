/*
 * Shows the user's installment bills, their total and the repayment date, and decides whether and
 * how the early repayment button works. initData hides the date and builds the list over
 * displayedBills. initListeners makes one request; its callback fills the header, appends the
 * bills to the list and calls updatePaybackButton. That method tallies the fetched bills by status
 * into fields that onClick later reads, so the click rules depend on the tally having run. Tapping
 * a row opens that bill's detail screen.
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
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.credit.BillStageDetailAdapter;
import com.altevia.mfshop.bean.bill.StageBillBean;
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
import java.util.Map;

public class CurrentStageBillActivity extends AbsBaseActivity {

    @Bind(R.id.rv_stagebill)
    RecyclerView rv_stagebill;
    @Bind(R.id.tv_current_stagebill)
    TextView tv_current_stagebill;
    @Bind(R.id.tv_current_stagebilldate)
    TextView tv_current_stagebilldate;
    @Bind(R.id.tv_arrow)
    TextView tv_arrow;
    @Bind(R.id.btn_pre_payback)
    Button btn_pre_payback;

    // data
    List<StageBillBean.BillsBean> displayedBills;
    BillStageDetailAdapter billAdapter;

    //后台获取到的消费者所有账单表
    private List<StageBillBean.BillsBean> fetchedBills;
    //账单总笔数
    private int totalCount;
    //各状态（1、2、3、5、6、7）的账单笔数
    private int statusOneCount, statusTwoCount, statusThreeCount, statusFiveCount, statusSixCount, statusSevenCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stage_bill;
    }

    @Override
    protected void initData() {
        tv_current_stagebilldate.setVisibility(View.GONE);
        // Passing null for all four drawables removes any icon the arrow view has from its layout.
        tv_arrow.setCompoundDrawables(null,null,null,null);
        initRecyclerView();
    }

    private void initRecyclerView() {
        displayedBills = new ArrayList<>();
        billAdapter = new BillStageDetailAdapter(R.layout.item_stage_bill, displayedBills);
        rv_stagebill.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_stagebill.setAdapter(billAdapter);
        rv_stagebill.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                CommonUtils2.dp2px(this, 0.5f), getResources().getColor(R.color.bg_main)));
        rv_stagebill.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CurrentStageBillActivity.this, StageDetailActivity.class);
                // position indexes displayedBills, the list the adapter shows, so the row and the
                // bill match. A null entry opens nothing.
                StageBillBean.BillsBean billsBean = displayedBills.get(position);
                if (billsBean != null) {
                    intent.putExtra("VBSID", displayedBills.get(position).getVbsBillId());
                    intent.putExtra("PERIOD", displayedBills.get(position).getBillPeriod());
                    intent.putExtra("ISOVERDUE", displayedBills.get(position).isOverDue());
                    intent.putExtra("CURRENT_MONTH", displayedBills.get(position).getBillDate());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // The bills are requested only here, once per activity instance. The status counters and
        // the appended rows rely on this, since neither is reset before a load.
        loadBills();
    }

    private void loadBills() {
        String url = RequestManager.buildUrl(this, ApiUrl.BILL_PERIOD_PATH);
        Map<String, String> map = new HashMap<>();
        map.put("version", String.valueOf(1120));
        RequestManager.getInstance(this).requestString(url, map, new ToastErrorCallback(this) {
            @Override
            public void onSuccess(String jsonStr) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    StageBillBean bill = JsonUtils2.fromJson2(jsonStr, StageBillBean.class);
                    if (bill != null) {
                        fetchedBills = bill.getBills();
                        String totalAmount = bill.getTotalAmount();
                        //总账单为空或为零时不显示还款日
                        if (TextUtils.isEmpty(totalAmount) || "0".equals(totalAmount)) {
                            // Only the exact string "0" counts as zero here: a total of "0.00"
                            // would still show the repayment date.
                            tv_current_stagebilldate.setVisibility(View.GONE);
                        } else {
                            tv_current_stagebilldate.setVisibility(View.VISIBLE);
                            tv_current_stagebilldate.setText(CommonUtils2.formatDate(bill.getRepaymentTime(), "MM月dd日")
                                    + "还款，次日凌晨自动扣款");
                        }
                        tv_current_stagebill.setText(MoneyUtils.formatMoney(String.valueOf(bill.getTotalAmount())));
                        // With no bills the list stays empty and updatePaybackButton is not
                        // called. The button then keeps its layout state and every counter stays
                        // zero, so onClick ignores taps.
                        if (fetchedBills == null || fetchedBills.size() == 0) return;
                        // Bills are appended to the existing rows, which is correct only because
                        // loadBills runs once.
                        displayedBills.addAll(fetchedBills);
                        billAdapter.setNewData(displayedBills);
                        billAdapter.notifyDataSetChanged();
                        updatePaybackButton();
                    }
                }
            }
        });
    }

    /**
     * Counts the bills per status, then applies the first rule that matches, in this order: any
     * status 7 hides the button; all status 5 shows a grey "processing" label; all status 2 hides
     * it; any status 3 shows it; anything else hides it. For example, statuses {3, 5} give no 7s,
     * one 5 out of two bills, no 2s and one 3, so the button is shown. Statuses {5, 5} give the
     * grey label.
     */
    private void updatePaybackButton() {

        totalCount = fetchedBills.size();

        // A bill with any other status still counts toward totalCount, so it stops the all-5 and
        // all-2 rules from matching.
        for (StageBillBean.BillsBean item : fetchedBills) {
            int vbsOrderStatus = item.getVbsOrderStatus();
            if (vbsOrderStatus == 1) statusOneCount++;
            else if (vbsOrderStatus == 2) statusTwoCount++;
            else if (vbsOrderStatus == 3) statusThreeCount++;
            else if (vbsOrderStatus == 5) statusFiveCount++;
            else if (vbsOrderStatus == 6) statusSixCount++;
            else if (vbsOrderStatus == 7) statusSevenCount++;
        }

        //1、有状态7的账单：隐藏按钮
        if (statusSevenCount != 0) {
            btn_pre_payback.setVisibility(View.GONE);
            return;
        }
        //2、全部为状态5：显示变灰的“还款处理中”按钮
        if (totalCount == statusFiveCount) {
            // The grey label still takes taps, but onClick then does nothing, because an
            // all-status-5 list has no status 3 bills.
            btn_pre_payback.setText("还款处理中");
            btn_pre_payback.setVisibility(View.VISIBLE);
            btn_pre_payback.setBackgroundColor(getResources().getColor(R.color.btn_light_gray));
            return;
        }
        //3、全部为状态2：隐藏按钮
        if (totalCount == statusTwoCount) {
            btn_pre_payback.setVisibility(View.GONE);
            return;
        }
        //4、有状态3的账单：显示按钮
        if (statusThreeCount != 0) {
            btn_pre_payback.setVisibility(View.VISIBLE);
            return;
        }
        btn_pre_payback.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBuilder(this)
                .withBackIcon()
                .setMiddleTitleText(getString(R.string.activity_label_current_stage_bill));
    }

    /**
     * Early repayment needs at least one status 3 bill. With several fetched bills it opens the
     * selection screen. With exactly one, it sends that bill's id as a one-element list straight
     * to the commit screen, but only if its status is 3.
     */
    @OnClick(R.id.btn_pre_payback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre_payback://还款按钮点击
                //没有状态3的账单或没有账单数据时，不作跳转
                if (statusThreeCount == 0 || CommonUtils2.isEmpty(fetchedBills)) {
                    return;
                }
                // The count checked is of all fetched bills, not only those in status 3, so two
                // bills with one in status 3 still go to the selection screen.
                if (fetchedBills.size() > 1) {
                    Intent prePaybackIntent = new Intent(this, VBSPrepaybackActivity.class);
                    startActivity(prePaybackIntent);
                } else {
                    StageBillBean.BillsBean billsBean = fetchedBills.get(0);
                    if (billsBean != null && billsBean.getVbsOrderStatus() == 3) {
                        ArrayList<String> selected_vbs_business_id_list = new ArrayList<>();
                        selected_vbs_business_id_list.add(billsBean.getVbsBillId());
                        Intent payNowIntent = new Intent();
                        payNowIntent.setClass(this, VBSPrepaybackCommitActivity.class);
                        payNowIntent.putStringArrayListExtra("selected_vbs_business_id", selected_vbs_business_id_list);
                        startActivity(payNowIntent);
                    }
                }
                break;
        }
    }
}
