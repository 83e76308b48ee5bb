/*
 * Binds KPLModuleBrandCat cards in a BaseQuickAdapter. Each card shows the title, monthly payment,
 * current and old prices rounded to whole units, and an image. The old price is struck through
 * depending on the invalid flag. convert passes every item to bindCategory.
 */
package com.altevia.mfshop.adapter.kpl;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class TimeLimitAdapter extends BaseQuickAdapter<KPLModuleBrandCat, BaseViewHolder>{

    @Override
    protected void convert(BaseViewHolder holder, KPLModuleBrandCat brandCat) {
        bindCategory(holder,brandCat);
    }

    public TimeLimitAdapter(int layoutResId, List<KPLModuleBrandCat> data) {
        super(layoutResId, data);
    }

    protected void bindCategory(BaseViewHolder holder,KPLModuleBrandCat brandCat){
        // A null or empty name shows as blank, so a recycled card does not keep the previous
        // title.
        holder.setText(R.id.tv_title, TextUtils.isEmpty(brandCat.getName()) ? "" : brandCat.getName());
        holder.setText(R.id.tv_month_pay, MoneyUtils.formatAmount((double) brandCat.getMonthPayment()));

        long price_now = brandCat.getSalePrice();
        long price_old = brandCat.getJdSalePrice();
        // Any exception from either price line is caught and ignored, so the strike-through and
        // image below still bind.
        try {
            // Prices are in cents; dividing by 100.0 keeps the fraction so Math.round rounds
            // to the nearest yuan: 19999 shows "¥ 200".
            holder.setText(R.id.tv_price_now,"¥ " + Math.round(price_now/100.0));
            holder.setText(R.id.tv_price_old,"¥ " + Math.round(price_old/100.0));
        } catch (Exception e) {
        }

        TextView textView = holder.getView(R.id.tv_price_old);
        // setFlags replaces all paint flags, so both branches include anti-aliasing. An invalid
        // value of 0 draws the old price plainly, which clears a strike-through left on a recycled
        // card. Any other value strikes it through.
        if(brandCat.getInvalid()==0){
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }else {
            textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG| Paint.STRIKE_THRU_TEXT_FLAG);
        }

        Glide.with(mContext.getApplicationContext())
                .load(brandCat.getImgerUrl())
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .error(R.mipmap.error_no_pic_module_goods)
                .into((ImageView) holder.getView(R.id.iv_goods));

    }

}
