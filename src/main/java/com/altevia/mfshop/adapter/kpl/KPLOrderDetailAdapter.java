/*
 * Lists the product rows of one order on its detail screen, showing image, name, quantity and
 * price for each. The four-argument constructor stores the order id and status, and each row's
 * click listener reads them later to decide whether to open logistics. With the two-argument
 * constructor the id stays null and the status 0, so row taps do nothing.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.LogisticsDetailActivity;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

public class KPLOrderDetailAdapter extends BaseQuickAdapter {

    /**
     * Sent as the ORDER_ID extra when a row opens logistics details.
     */
    private String orderId;
    /**
     * Fixed at construction; only -2, 3 and 4 make rows clickable through to logistics.
     */
    private int orderStatus;

    public KPLOrderDetailAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public KPLOrderDetailAdapter(int layoutResId, List<KPLOrderlistBean.ProductsBean> data,
                                 String orderId, int orderStatus) {
        super(layoutResId, data);
        this.orderId = orderId;
        this.orderStatus = orderStatus;
    }



    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindProduct(helper, (KPLOrderlistBean.ProductsBean) data);
    }

    protected void bindProduct(BaseViewHolder helper, final KPLOrderlistBean.ProductsBean product) {
        ImageView ivGood = helper.getView(R.id.iv_good_pic);
        Glide.with(mContext.getApplicationContext())
                .load(product.getImagePath())
                .error(R.mipmap.error_no_pic_module_goods)
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .into(ivGood);
        // The listener is replaced on every bind, so it always captures the product currently
        // shown in the row. Only statuses -2, 3 and 4 start LogisticsDetailActivity, with the
        // order id and this product's id as extras; other statuses ignore the tap.
        helper.setOnClickListener(R.id.rl_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (orderStatus){
                    case -2:
                    case 3:
                    case 4:
                        Intent intent = new Intent(mContext, LogisticsDetailActivity.class);
                        intent.putExtra("ORDER_ID", orderId);
                        intent.putExtra("PRODUCT_ID",product.getProductId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        // The price goes through String.valueOf before formatPrice, so the formatter receives the
        // value's text form.
        helper.setText(R.id.tv_good_title, product.getName())
                .setText(R.id.tv_good_count, "数量 x" + product.getNum())
                .setText(R.id.tv_good_saleprice, "￥" + MoneyUtils.formatPrice(String.valueOf(product.getPrice())));
    }
}
