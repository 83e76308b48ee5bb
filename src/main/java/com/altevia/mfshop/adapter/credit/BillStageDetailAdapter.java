/*
 * List adapter for StageBillBean.BillsBean rows: convert routes each item to the protected
 * bindStageBill. That method writes two texts, one joining the bill date and the formatted apply
 * money, the other the formatted amount due this bill.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.StageBillBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class BillStageDetailAdapter extends BaseQuickAdapter<StageBillBean.BillsBean,BaseViewHolder>{
    public BillStageDetailAdapter(int layoutResId, List<StageBillBean.BillsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StageBillBean.BillsBean item) {
        bindStageBill(helper,item);
    }

    protected void bindStageBill(BaseViewHolder helper, StageBillBean.BillsBean item){
        // The date string is used as returned and concatenated directly with the label, so the
        // label follows it with no separator.
        helper.setText(R.id.tv_stagetotal_createtime,item.getBillDate()+"分期消费金额¥"+ MoneyUtils.formatAmount(item.getApplyMoney()));
        // This text comes from thisBillAmt, not applyMoney, and is shown after the 每月应还¥ prefix.
        helper.setText(R.id.tv_payback_permonth,"每月应还¥"+MoneyUtils.formatAmount(item.getThisBillAmt()));
    }
}
