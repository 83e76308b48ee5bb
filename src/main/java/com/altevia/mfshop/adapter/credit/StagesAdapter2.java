/*
 * Backs a list view of repayment stages, one row per StagesBean in the held list. getView inflates
 * the row layout only for a view it cannot reuse, keeps the four TextViews in a StageViewHolder
 * stored as the view's tag, and on every call fills them from the bean at that position. The date
 * is shown as yyyy.MM.dd and the three amounts are prefixed with ¥. The list given to the
 * constructor or to setStages is read directly, so its current size is what getCount returns.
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
import com.altevia.utils.common.CommonUtils2;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class StagesAdapter2 extends BaseAdapter {

    private Context context;
    private List<StagesBean> stages;

    public StagesAdapter2(Context context, List<StagesBean> stages) {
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

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1; getItem and getView both
     * go through here.
     */
    public StagesBean getStage(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when the list is reordered or
        // shortened.
        return position;
    }

    /**
     * Returns the held list itself, so changes made through it show up in the adapter's rows.
     */
    public List<StagesBean> getStages() {
        return stages;
    }

    /**
     * Only swaps the reference and sends no notifyDataSetChanged, so the list view keeps its old
     * rows until something notifies it.
     */
    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StageViewHolder holder;
        // A recycled view without a tag was not built by this method, so a fresh row is inflated
        // instead of casting its tag.
        if (convertView == null || convertView.getTag() == null) {
            holder = new StageViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stage_detail_order_pre, null);

            holder.payBackDateView = (TextView) convertView.findViewById(R.id.tv_payback_date);
            holder.billCapitalView = (TextView) convertView.findViewById(R.id.tv_billcapital);
            holder.monthBillAmtView = (TextView) convertView.findViewById(R.id.tv_monthbillamt);
            holder.thisBillAmtView = (TextView) convertView.findViewById(R.id.tv_thisbillamt);

            convertView.setTag(holder);
        } else {
            holder = (StageViewHolder) convertView.getTag();
        }

        StagesBean bean = getStage(position);
        holder.payBackDateView.setText(CommonUtils2.formatDate(bean.getRepaymentDate(), "yyyy.MM.dd"));
        holder.billCapitalView.setText("¥" + MoneyUtils.formatAmount(bean.getBillCapital()));
        holder.monthBillAmtView.setText("¥" + MoneyUtils.formatAmount(bean.getMonthBillAmt()));
        holder.thisBillAmtView.setText("¥" + MoneyUtils.formatAmount(bean.getThisBillAmt()));

        return convertView;
    }

    /**
     * Holds the looked-up TextViews so findViewById runs only when a row is first inflated.
     */
    class StageViewHolder {
        TextView payBackDateView;
        TextView billCapitalView;
        TextView monthBillAmtView;
        TextView thisBillAmtView;
    }
}
