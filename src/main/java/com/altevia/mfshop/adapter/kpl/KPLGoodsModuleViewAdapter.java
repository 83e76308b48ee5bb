/*
 * Binds module goods rows: name, sale price after a yen sign, formatted monthly payment and a
 * product image loaded through Glide. convert casts every item to KPLModuleBrandCat, so the list
 * handed to the constructor must hold only that type or binding throws ClassCastException.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class KPLGoodsModuleViewAdapter extends BaseQuickAdapter {

    public KPLGoodsModuleViewAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindGoods(helper, (KPLModuleBrandCat) data);
    }

    protected void bindGoods(BaseViewHolder helper, KPLModuleBrandCat item) {
        helper.setText(R.id.tv_title, item.getName());
        // The sale price is widened to double before formatting, while the monthly payment is
        // turned into a string by concatenation and passed to formatPrice instead.
        helper.setText(R.id.tv_saleprice, "¥ " + MoneyUtils.formatMoney((double) item.getSalePrice()));
        helper.setText(R.id.tv_month_pay, MoneyUtils.formatPrice(item.getMonthPayment() + ""));
        // The request is bound to the application context rather than the hosting screen; the same
        // picture shows while loading and replaces an image that fails to load.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImgerUrl())
                .placeholder(R.mipmap.icon_no_pic_recommend)
                .error(R.mipmap.icon_no_pic_recommend)
                .into((ImageView) helper.getView(R.id.iv_goods));
    }
}
