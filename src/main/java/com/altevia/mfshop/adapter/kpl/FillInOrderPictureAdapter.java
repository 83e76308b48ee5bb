/*
 * Shows product pictures on the order confirmation page, one SaleCheckBean per row, loading the
 * wrapped product's image path with Glide and using the same fallback image for placeholder and
 * error.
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
 * 订单待确认页 展示图片
 */
public class FillInOrderPictureAdapter extends BaseQuickAdapter<SaleCheckBean, BaseViewHolder> {
    public FillInOrderPictureAdapter(int layoutResId, List<SaleCheckBean>data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaleCheckBean item) {
        bindPictureItem(helper,item);
    }

    /**
     * 绑定子项数据
     * @param helper
     * @param item
     */
    protected void bindPictureItem(BaseViewHolder helper, SaleCheckBean item){
        String imgUrl = item.getBean().getImagePath();
        Glide.with(mContext.getApplicationContext()).load(imgUrl)
                .error(R.mipmap.error_no_pic_fill_in).placeholder(R.mipmap.error_no_pic_fill_in)
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The no-sale marker is shown only when the item is flagged not for sale. Because it is
        // set in both directions, a recycled row loses the previous item's marker.
        helper.setVisible(R.id.iv_no,item.isNotSale());
    }
}
