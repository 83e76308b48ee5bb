/*
 * Adapter for VBSPrepaybckBean rows: bindVbsPrepayback writes the residual capital, the remaining
 * period count and the loan time with the total staged spend. It then switches between a frozen
 * label and the cb view based on isFrozen.
 */
package com.altevia.mfshop.adapter.credit;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.credit.VBSPrepaybckBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class VBSPrepaybackAdapter extends BaseQuickAdapter<VBSPrepaybckBean,BaseViewHolder> {

    public VBSPrepaybackAdapter(int layoutResId, List<VBSPrepaybckBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VBSPrepaybckBean item) {
        bindVbsPrepayback(helper,item);
    }

    protected void bindVbsPrepayback(BaseViewHolder helper,VBSPrepaybckBean item){
        helper.setText(R.id.tv_prepayback_unpaybackmoney, MoneyUtils.formatMoney(item.getResidualCapital()));
        // Wraps the count in 分期剩余 and 期, so a remnantPeriod of 3 reads 分期剩余3期.
        helper.setText(R.id.tv_unpayback_periods,"分期剩余"+item.getRemnantPeriod()+"期");
        helper.setText(R.id.tv_current_period_stages_cons,
                item.getLoanTime()+"分期消费总额¥"+
                        MoneyUtils.formatDecimal(item.getApplyMoney()));
        // isFrozen of exactly 1 shows the status label and hides cb; any other value does the
        // reverse, so exactly one of the two is visible.
        helper.setVisible(R.id.tv_vbs_order_status,item.getIsFrozen()== 1);
        helper.setVisible(R.id.cb,item.getIsFrozen() != 1);
        TextView cb = helper.getView(R.id.cb);
        // cb's enabled flag is set from isSelected on every bind, so a reused row takes the new
        // item's state.
        cb.setEnabled(item.isSelected());
    }
}
