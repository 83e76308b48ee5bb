/*
 * Binds the products of a horizontal multi-product module, each with a title, sale price,
 * struck-through reference price and picture. convert hands each product to bindProduct.
 * getItemCount reports one row more than the data list holds, so the list always has a trailing
 * extra position, even when there are no products.
 */
package com.altevia.mfshop.adapter.kpl;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CategoryModuleBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 横向的 商品列表式 多商品模块 适配器
 */
public class GoodsHorizontalModuleViewAdapter extends BaseQuickAdapter<CategoryModuleBean.ProductBean, BaseViewHolder> {
    public GoodsHorizontalModuleViewAdapter(int layoutResId, List<CategoryModuleBean.ProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModuleBean.ProductBean item) {
        bindProduct(helper,item);
    }

    /**
     * 绑定商品显示数据
     * @param helper
     * @param item
     */
    protected void bindProduct(BaseViewHolder helper, CategoryModuleBean.ProductBean item) {
        helper.setText(R.id.tv_title,item.getName());
        // The sale price is cast to double and passed to formatPrice, while the reference price is
        // turned into a string and passed to formatPriceString.
        helper.setText(R.id.tv_saleprice,"¥ "+MoneyUtils.formatPrice((double) item.getSalePrice()));
        // setFlags replaces every paint flag with the strike-through flag, which drops
        // anti-aliasing, so anti-aliasing is switched back on right after.
        helper.setText(R.id.tv_jdprice,"¥ "+MoneyUtils.formatPriceString(item.getJdPrice()+""));
        ((TextView)helper.getView(R.id.tv_jdprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView)helper.getView(R.id.tv_jdprice)).getPaint().setAntiAlias(true);
        //商品图片
        Glide.with(mContext.getApplicationContext()).load(item.getImgerUrl())
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .error(R.mipmap.error_no_pic_module_goods)
                .into((ImageView) helper.getView(R.id.iv_goods));
    }

    /**
     * Returns the data size plus one: an empty list reports one row, and three products report
     * four.
     */
    @Override
    public int getItemCount() {
        //比数据多出一项
        return getData().size()+1;
    }
}
