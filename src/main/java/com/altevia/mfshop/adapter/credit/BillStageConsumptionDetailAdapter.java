/*
 * Binds each installment bill in a raw-typed list to a row. convert casts the item and passes it
 * to bindBillDetail, which fills in the date, the period, the amount due and an overdue marker.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 账单查询分期消费列表 Adapter
 */
public class BillStageConsumptionDetailAdapter extends BaseQuickAdapter {


    public BillStageConsumptionDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be StageBillBean.BillsBean; any other type in the list fails here with
        // ClassCastException.
        bindBillDetail(helper, ((StageBillBean.BillsBean) item));
    }

    /**
     * 绑定消费详情的数据
     *
     * @param bill 某期账单详情
     */
    protected void bindBillDetail(BaseViewHolder holder, StageBillBean.BillsBean bill) {

        holder.setText(R.id.tv_stage_datetime, bill.getBillDate() + "分期"); /** 账单时间 **/
        // The total period count is fixed at 12, so period 3 shows as 第3/12期 whatever the bill
        // holds.
        holder.setText(R.id.tv_current_total_period, "第" + bill.getBillPeriod() + "/12期"); /** 分期期数 **/
        holder.setText(R.id.tv_current_period_payback, "¥ " + MoneyUtils.formatMoney(String.valueOf(bill.getThisBillAmt()))); /** 本期应还 **/
        // Both branches set visibility because rows are recycled and would otherwise keep an
        // earlier bill's marker.
        if (bill.isOverDue()) {
            holder.setVisible(R.id.iv_bill_status, true);/** 账单状态，是否逾期 **/
        } else {
            holder.setVisible(R.id.iv_bill_status, false);
        }
    }

}
