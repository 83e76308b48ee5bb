/*
 * ListView adapter over a list of StagesBean installments. getView reuses a row through the
 * StageViewHolder in its tag and fills four texts: the repayment date, and capital, monthly and
 * this-bill amounts with a ¥ prefix. It then colors the row by the isOverDue code. getItem and
 * getStage read the same list that getCount sizes, and setStages swaps in a new one.
 */
package com.altevia.mfshop.adapter.credit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.StagesBean;
import com.altevia.utils.common.DateUtils;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class StagesAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, not copied; getStages hands out this same list.
     */
    private List<StagesBean> stages;

    /**
     * The context is used both to inflate rows and to resolve colors in getView.
     */
    public StagesAdapter(Context context, List<StagesBean> stages){
        this.context = context;
        this.stages = stages;
    }

    @Override
    public int getCount() {
        return stages.size();
    }

    @Override
    public Object getItem(int position) {
        return getStage(position);
    }

    public StagesBean getStage(int position){
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the list changes.
        return position;
    }

    /**
     * Returns the live list, so callers that modify it change what the adapter shows.
     */
    public List<StagesBean> getStages(){
        return stages;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged before the list
     * redraws with the new data.
     */
    public void setStages(List<StagesBean> stages){
        this.stages = stages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StageViewHolder holder = null;

        // A view without a tag is treated as new, so only rows built here with a holder are
        // reused.
        if (convertView == null || convertView.getTag() == null){

            holder = new StageViewHolder();

            // Inflated with a null parent, and the holder caches all five text views so reused
            // rows skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stage_detail_order,null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_payback_date);
            holder.capitalView = (TextView) convertView.findViewById(R.id.tv_billcapital);
            holder.monthAmountView = (TextView) convertView.findViewById(R.id.tv_monthbillamt);
            holder.thisAmountView = (TextView) convertView.findViewById(R.id.tv_thisbillamt);
            holder.overdueView  = (TextView) convertView.findViewById(R.id.is_over_due);

            convertView.setTag(holder);


        }else{
            holder = (StageViewHolder) convertView.getTag();

        }


        // Every text is set on each call, so a reused row never shows stale values.
        StagesBean stage = getStage(position);
        holder.dateView.setText(DateUtils.format(stage.getRepaymentDate(),"yyyy.MM.dd"));
        holder.capitalView.setText("¥"+ MoneyUtils.formatMoney(stage.getBillCapital()));
        holder.monthAmountView.setText("¥"+MoneyUtils.formatMoney(stage.getMonthBillAmt()));
        holder.thisAmountView.setText("¥"+ MoneyUtils.formatMoney(stage.getThisBillAmt()));

        // Code 0 means normal, 1 overdue and 2 gray; any other value sets no colors and no
        // visibility here.
        int overdue = stage.getIsOverDue();
        if ( overdue == 0 ){

            // Code 0: stress color on every text and the overdue tag hidden.
            holder.dateView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.capitalView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.monthAmountView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.thisAmountView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.overdueView.setVisibility(View.GONE);

        }else if ( overdue == 1 ){

            // Code 1: same stress color as code 0, with the overdue tag shown.
            holder.dateView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.capitalView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.monthAmountView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.thisAmountView.setTextColor(context.getResources().getColor(R.color.char_stress));
            holder.overdueView.setVisibility(View.VISIBLE);


        }else if (overdue == 2){

            // Code 2: every text in the hint gray and the overdue tag hidden.
            holder.dateView.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            holder.capitalView.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            holder.monthAmountView.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            holder.thisAmountView.setTextColor(context.getResources().getColor(R.color.font_hint_gray));
            holder.overdueView.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Non-static inner class; it only caches the five text views of one row.
     */
    class StageViewHolder{
        TextView dateView;
        TextView capitalView;
        TextView monthAmountView;
        TextView thisAmountView;
        TextView overdueView;
    }
}
