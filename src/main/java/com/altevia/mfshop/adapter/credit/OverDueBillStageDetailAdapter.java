/*
 * Adapter for StageBillBean.BillsBean rows in the overdue view: convert routes each item to
 * bindOverDueBill. That method writes the trimmed bill date with the total staged spend, and
 * thisBillAmt labelled as the overdue amount.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class OverDueBillStageDetailAdapter extends BaseQuickAdapter<StageBillBean.BillsBean,BaseViewHolder> {
    public OverDueBillStageDetailAdapter(int layoutResId, List<StageBillBean.BillsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StageBillBean.BillsBean item) {
        bindOverDueBill(helper,item);
    }

    protected void bindOverDueBill(BaseViewHolder helper, StageBillBean.BillsBean item){
        // The bill date is trimmed before the label is appended, so padding from the data does not
        // reach the text.
        helper.setText(R.id.tv_stagetotal_createtime,item.getBillDate().trim()
                .toString()+"分期消费总额¥"+MoneyUtils.formatAmount(item.getApplyMoney())
        );
        // The same thisBillAmt field that BillStageDetailAdapter labels as the monthly amount is
        // shown here as the overdue amount.
        helper.setText(R.id.tv_payback_permonth,"逾期金额 ¥"+
                MoneyUtils.formatAmount(item.getThisBillAmt()));
    }
}
