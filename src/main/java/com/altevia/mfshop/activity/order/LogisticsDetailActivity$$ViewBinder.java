/*
 * Binds the twelve annotated view fields of LogisticsDetailActivity to views found by resource id,
 * and clears them again. bind() looks up each id through the ButterKnife Finder, which throws if a
 * required view is missing, and casts the view to the field's declared type. unbind() sets every
 * one of those fields back to null, so the activity stops holding references to the views.
 */
package com.altevia.mfshop.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.view.TimeLineView;

public class LogisticsDetailActivity$$ViewBinder<T extends com.altevia.mfshop.activity.order.LogisticsDetailActivity>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup passes the id twice, once to find the view and once to cast it, along with a
     * "field 'name'" description that ButterKnife puts into its error message. If any id is absent
     * from the source, the exception is thrown at that field and the fields after it stay unbound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The (View) cast only fixes the static type of findRequiredView's result; castView then
        // converts it to the field's type, here TextView.
        target.tvOrderid = finder.castView((View) finder.findRequiredView(source, R.id.tv_orderid,
                "field 'tvOrderid'"), R.id.tv_orderid, "field 'tvOrderid'");
        target.ivGoods = finder.castView((View) finder.findRequiredView(source, R.id.iv_goods,
                "field 'ivGoods'"), R.id.iv_goods, "field 'ivGoods'");
        target.llGoods = finder.castView((View) finder.findRequiredView(source, R.id.ll_goods,
                "field 'llGoods'"), R.id.ll_goods, "field 'llGoods'");
        target.tv_goods_des = finder.castView((View) finder.findRequiredView(source, R.id
                .tv_goods_des, "field 'tv_goods_des'"), R.id.tv_goods_des, "field 'tv_goods_des'");
        target.tv_count_num = finder.castView((View) finder.findRequiredView(source, R.id
                .tv_count_num, "field 'tv_count_num'"), R.id.tv_count_num, "field 'tv_count_num'");
        target.timeLine = finder.castView((View) finder.findRequiredView(source, R.id.time_line,
                "field 'timeLine'"), R.id.time_line, "field 'timeLine'");
        target.rvProcess = finder.castView((View) finder.findRequiredView(source, R.id.rv_process,
                "field 'rvProcess'"), R.id.rv_process, "field 'rvProcess'");
        target.rlTimeline = finder.castView((View) finder.findRequiredView(source, R.id
                .rl_timeline, "field 'rlTimeline'"), R.id.rl_timeline, "field 'rlTimeline'");
        target.tv_total_money = finder.castView((View) finder.findRequiredView(source, R.id
                .tv_total_money, "field 'tv_total_money'"), R.id.tv_total_money, "field " +
                "'tv_total_money'");
        target.tvLogisticsName = finder.castView((View) finder.findRequiredView(source, R.id
                .tv_logistics_name, "field 'tvLogisticsName'"), R.id.tv_logistics_name, "field " +
                "'tvLogisticsName'");
        target.tvLogisticsNo = finder.castView((View) finder.findRequiredView(source, R.id
                .tv_logistics_no, "field 'tvLogisticsNo'"), R.id.tv_logistics_no, "field " +
                "'tvLogisticsNo'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id
                .scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    }

    @Override public void unbind(T target)
    {
        target.tvOrderid = null;
        target.ivGoods = null;
        target.llGoods = null;
        target.tv_goods_des = null;
        target.tv_count_num = null;
        target.timeLine = null;
        target.rvProcess = null;
        target.rlTimeline = null;
        target.tv_total_money = null;
        target.tvLogisticsName = null;
        target.tvLogisticsNo = null;
        target.scrollView = null;
    }
}
