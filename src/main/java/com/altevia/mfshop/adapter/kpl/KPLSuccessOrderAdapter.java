/*
 * Binds the products listed after a successful payment. Each item is cast to
 * PaySuccessBean.Product and shown with a Glide image, its name, a quantity line and the sale
 * price after a yen sign; the same fallback picture covers both loading and load errors.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class KPLSuccessOrderAdapter extends BaseQuickAdapter{

    public KPLSuccessOrderAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindProduct(helper, (PaySuccessBean.Product) data);
    }

    protected void bindProduct(BaseViewHolder helper, PaySuccessBean.Product product)
    {
        ImageView ivGood = helper.getView(R.id.iv_good_pic);
        Glide.with(mContext.getApplicationContext())
                .load(product.getImagePath())
                .error(R.mipmap.error_no_pic_module_goods)
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .into(ivGood);

        // Quantity comes from getNumber, unlike the order beans' getNum. The sale price is turned
        // into text with String.valueOf before formatPrice formats it.
        helper.setText(R.id.tv_good_title,product.getName())
                .setText(R.id.tv_good_count,"数量 x"+product.getNumber())
                .setText(R.id.tv_good_saleprice,"￥" + MoneyUtils.formatPrice(String.valueOf(product.getSalePrice())));
    }
}
