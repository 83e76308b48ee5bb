/*
 * Binds recommended-goods cards in a BaseQuickAdapter. convert sends each bean to bindItem, which
 * loads the product image and sets the title. It then chooses a promotion tag by activity type and
 * hands the sale and monthly prices to a GoodsPriceView. Every branch sets the title and the tag
 * visibility, so a recycled card never keeps the previous item's title or tag.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.utils.common.DecimalMath;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.view.GoodsPriceView;

import java.util.List;

public class RecommendMoreItemAdapter extends BaseQuickAdapter<KPLGoodsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, KPLGoodsBean goodsBean) {
         bindItem(holder, goodsBean);
    }

    public RecommendMoreItemAdapter(int layoutResId, @Nullable List<KPLGoodsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Defers to the base class, so the view types stay the ones BaseQuickAdapter assigns.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected void bindItem(BaseViewHolder holder,KPLGoodsBean goodsBean){

        Glide.with(mContext.getApplicationContext())
                .load(goodsBean.getImagePath())
                .placeholder(R.mipmap.icon_no_pic_shopping)
                .error(R.mipmap.icon_no_pic_shopping)
                .into((ImageView) holder.getView(R.id.product_image));

        // A null or empty name clears the title.
        if(!TextUtils.isEmpty(goodsBean.getName())){
            holder.setText(R.id.procuct_title,goodsBean.getName());
        }else {
            holder.setText(R.id.procuct_title,"");
        }

        // Activity type "1" shows a tag only when the preferential price divided by 100.0 is
        // strictly over 500, so exactly 500 hides it. That tag shows the formatted preferential
        // price on down_price_bg. Type "11" always shows the fixed tag on newpeople_bg, and any
        // other type hides it.
        if("1".equals(goodsBean.getActivityType())){
            //直降商品大于500
            if(DecimalMath.divide2(goodsBean.getPreferentialPrice(),100.0)>500){
                holder.setVisible(R.id.product_tag,true);
                holder.setText(R.id.product_tag,"直降"+ MoneyUtils.formatAmount(goodsBean.getPreferentialPrice())).setBackgroundRes(R.id.product_tag,R.mipmap.down_price_bg);
            }else {
                holder.setVisible(R.id.product_tag,false);
            }
        }else if("11".equals(goodsBean.getActivityType())){
            holder.setVisible(R.id.product_tag,true);
            holder.setText(R.id.product_tag,"新人专享").setBackgroundRes(R.id.product_tag,R.mipmap.newpeople_bg);
        }else {
            holder.setVisible(R.id.product_tag,false);
        }

        // The price view takes both the sale price and the display-only monthly payment as Float
        // values.
        GoodsPriceView goodsPriceView = holder.getView(R.id.gpv_more_recommend_2);
        goodsPriceView.setPrice(Float.valueOf(goodsBean.getSalePrice()),Float.valueOf(goodsBean.getMonthPaymentOnlyDisplay()));
    }
}
