/*
 * Shows the picture of each out-of-stock item on the order confirmation page, using Glide to load
 * the image path of the product each SaleCheckBean wraps. The same fallback picture serves as both
 * placeholder and error image, so the slot is filled while loading and when the URL is missing or
 * fails.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.SaleCheckBean;

import java.util.List;

/**
 * 订单待确认页 无货商品显示
 */
public class FillInOrderNoStockAdapter extends BaseQuickAdapter<SaleCheckBean, BaseViewHolder> {
    public FillInOrderNoStockAdapter(int layoutResId, List<SaleCheckBean>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleCheckBean item) {
        bindStockItem(helper,item);
    }

    /**
     * 绑定子项数据
     * @param helper
     * @param item
     */
    protected void bindStockItem(BaseViewHolder helper, SaleCheckBean item){
        String imgUrl = item.getBean().getImagePath();
        // Glide receives the application context, so the load is bound to the application's
        // lifecycle rather than the screen's.
        Glide.with(mContext.getApplicationContext()).load(imgUrl)
                .error(R.mipmap.error_no_pic_fill_in).placeholder(R.mipmap.error_no_pic_fill_in)
                .into((ImageView) helper.getView(R.id.iv_pic));
    }
}
