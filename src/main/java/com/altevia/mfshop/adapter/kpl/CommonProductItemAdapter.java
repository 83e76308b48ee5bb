/*
 * Binds one product record per list row. Image, title and sale price are set on every bind, the
 * preference value decides whether a struck-through original price and a price-drop tag appear,
 * and the row's adapter position decides the top-three rank badge. convert only delegates to
 * bindProduct. Each optional view is explicitly shown or hidden on every bind because recycled
 * rows keep the previous row's visibility.
 */
package com.altevia.mfshop.adapter.kpl;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.utils.common.DecimalMath;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class CommonProductItemAdapter extends BaseQuickAdapter<ModelResource, BaseViewHolder> {



    public CommonProductItemAdapter(int layoutResId, @Nullable List<ModelResource> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelResource item) {
        bindProduct(helper, item);
    }

    /**
     * 偏好1、2、3显示划线原价，偏好2且直降金额足够大时显示直降标签，前三名显示排名标签
     */
    protected void bindProduct(BaseViewHolder helper, ModelResource local)
    {
        Glide.with(mContext).load(  local.getImgUrl()).into((ImageView) helper.getView(R.id.product_image));
        helper.setText(R.id.procuct_title, local.getName());
        long cost = local.getCustomOriginalPrice();
        // The sale price comes from getFavourPrice, is widened to double for formatting, and gets
        // a yen-sign prefix.
        helper.setText(R.id.procuct_price, "\u00A5" +  MoneyUtils.format((double) local.getFavourPrice()));  //售价

        int showCustomOriginalPrice = local.getPreference();
        if (showCustomOriginalPrice == 1||showCustomOriginalPrice ==2||showCustomOriginalPrice ==3)//偏好为1、2、3时显示原价，否则隐藏原价
        {
            helper.setVisible(R.id.old_price, true);  //原价
            helper.setText(R.id.old_price, "\u00A5" +  MoneyUtils.format((double) cost));
            //原价加删除线
            TextView oldPriceTv = helper.getView(R.id.old_price);
            // setFlags replaces every paint flag with strike-through, so antialiasing has to be
            // switched back on afterwards.
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            oldPriceTv.getPaint().setAntiAlias(true);// 抗锯齿
        } else
        {
            // Any other preference value, including 0, hides the original price.
            helper.setVisible(R.id.old_price, false);  //原价
        }

        if (showCustomOriginalPrice == 2)//显示降价标签
        {
            // The saving is multiplied by 100 before comparing. For example, 5.01 gives 501, which
            // passes the check, while 5.00 gives exactly 500 and stays hidden, because the test is
            // strictly greater.
            double priceDiff =  DecimalMath.multiply2(local.getPreferential(), 100.0);
            if (priceDiff > 500) //直降金额超过阈值才显示降价标签
            {
                helper.setVisible(R.id.product_tag, true);
                // The label shows the unscaled preferential amount, not the scaled value.
                helper.setText(R.id.product_tag, "直降" +  MoneyUtils.format(local.getPreferential()));
                helper.setBackgroundRes(R.id.product_tag,R.mipmap.down_price_bg);
            } else
            {
                helper.setVisible(R.id.product_tag, false);
            }
        } else
            helper.setVisible(R.id.product_tag, false);
        // Positions 0, 1 and 2 map to badges top1, top2 and top3. Any other position, including -1
        // for an unbound holder, hides the badge.
        if ( helper.getAdapterPosition() == 0 ||  helper.getAdapterPosition() == 1 ||  helper.getAdapterPosition() == 2)//显示排名标签
        {
            helper.setVisible(R.id.iv_top_tag, true);
            if ( helper.getAdapterPosition() == 0)
            {
                helper.setBackgroundRes(R.id.iv_top_tag,R.mipmap.icon_top1);
            } else if (helper.getAdapterPosition() == 1)
            {
                helper.setBackgroundRes(R.id.iv_top_tag,R.mipmap.icon_top2);
            } else
            {
                helper.setBackgroundRes(R.id.iv_top_tag,R.mipmap.icon_top3);
            }

        } else
        {
            helper.setVisible(R.id.iv_top_tag, false);
        }
    }



}
