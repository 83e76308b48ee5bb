/*
 * Shows order goods as pictures only. convert hands each bean to bindPicture, which loads its
 * image path into iv_pic with Glide and sets no other view.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.OrderListGoodsBean;

import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderListGoodsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, OrderListGoodsBean goodsBean) {
     bindPicture(holder, goodsBean);
    }

    public OrderGoodsAdapter(int layoutResId, List<OrderListGoodsBean> data) {
        super(layoutResId, data);
    }

    protected void bindPicture(BaseViewHolder holder,OrderListGoodsBean goodsBean){
        // The same fill-in image covers loading and failure, and the application context keeps the
        // request independent of any activity.
        Glide.with(mContext.getApplicationContext())
                .load(goodsBean.getImagePath()).error(R.mipmap.error_no_pic_fill_in)
                .placeholder(R.mipmap.error_no_pic_fill_in)
                .into((ImageView) holder.getView(R.id.iv_pic));
    }
}
