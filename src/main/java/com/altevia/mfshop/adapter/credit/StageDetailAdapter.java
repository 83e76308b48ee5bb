/*
 * Fills every row with the same fixed labels, an unchecked checkbox and the overdue icon, without
 * reading the bound item.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;

import java.util.List;

/**
 *  分期明细
 */
public class StageDetailAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public StageDetailAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The text is constant, so each row shows identical content however many items the list
        // holds.
        holder.setText(R.id.tv_stage_datetime,"分期时间");
        holder.setText(R.id.tv_current_total_period,"分期当期和总期数");
        holder.setText(R.id.tv_current_period_payback,"本月应还");
        // Resetting the checkbox on each bind keeps a recycled row from showing an earlier check.
        holder.setChecked(R.id.cb_check_stage,false);
        holder.setImageResource(R.id.iv_bill_status,R.mipmap.icon_yiyuqi);
    }
}
