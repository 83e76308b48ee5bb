/*
 * Adapter for ApplyInfos rows in the uncounted bill list: bindUnCountConsumption writes the apply
 * money with a ¥ prefix and the create time as yyyy.MM.dd, and toggles a paid tag.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.bill.ApplyInfos;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class UnCountBillConsumptionAdapter extends BaseQuickAdapter<ApplyInfos,BaseViewHolder> {
    public UnCountBillConsumptionAdapter(int layoutResId, List<ApplyInfos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,ApplyInfos item) {
        bindUnCountConsumption(helper,item);
    }

    protected void bindUnCountConsumption(BaseViewHolder helper,ApplyInfos item){
        helper.setText(R.id.tv_consume_amount,"¥"+ MoneyUtils.formatAmount(item.getApplyMoney()));
        helper.setText(R.id.tv_date, DateUtils.format(item.getCreateTime(),"yyyy.MM.dd"));
        // The tag is visible only when orderStatus is exactly 2; every other status hides it.
        helper.setVisible(R.id.tv_payback_done_tag,item.getOrderStatus()== 2);
    }
}
