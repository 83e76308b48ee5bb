package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.PaySuccessBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * Products shown after a successful payment. This bean exposes getNumber and getSalePrice rather
 * than the order bean's getNum and getPrice, but fills the same view ids.
 */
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
        l.c(mContext.getApplicationContext())
                .a(product.getImagePath())
                .j(R.mipmap.error_no_pic_module_goods)
                .d(R.mipmap.error_no_pic_module_goods)
                .a(ivGood);

        helper.setText(R.id.tv_good_title,product.getName())
                .setText(R.id.tv_good_count,"数量 x"+product.getNumber())
                .setText(R.id.tv_good_saleprice,"￥" + MoneyUtils.formatPrice(String.valueOf(product.getSalePrice())));
    }
}
