/*
 * Adapter for ApplyInfos rows: convert routes each item to the protected bindConsumption, which
 * writes the apply money with a ¥ prefix and the create time formatted as yyyy.MM.dd.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.ApplyInfos;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class ConsumptionAdapter extends BaseQuickAdapter<ApplyInfos,BaseViewHolder> {
    public ConsumptionAdapter(int layoutResId, List<ApplyInfos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyInfos item) {
        bindConsumption(helper,item);
    }

    protected void bindConsumption(BaseViewHolder helper,ApplyInfos item){
        helper.setText(R.id.tv_consume_amount,"¥"+ MoneyUtils.formatAmount(item.getApplyMoney()));
        // The pattern puts dots between year, month and day, two digits each for month and day.
        helper.setText(R.id.tv_date, DateUtils.format(item.getCreateTime(),"yyyy.MM.dd"));
    }
}
