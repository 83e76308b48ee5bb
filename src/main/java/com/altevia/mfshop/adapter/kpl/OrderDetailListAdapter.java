/*
 * Binds the products of a paid order in a BaseQuickAdapter list. convert hands each product to
 * renderProduct, which loads its picture, sets title and count, and picks one of two price
 * formats. The format depends on payMode and layoutMode, which stay zero until their setters run.
 * Set them before the list binds, or call notifyDataSetChanged after changing them.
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

public class OrderDetailListAdapter extends BaseQuickAdapter<PaySuccessBean.Product, BaseViewHolder> {

    private int payMode;
    private int layoutMode;

    @Override
    protected void convert(BaseViewHolder holder, PaySuccessBean.Product product) {
        renderProduct(holder,product);
    }

    public OrderDetailListAdapter(int layoutResId, List<PaySuccessBean.Product> data) {
        super(layoutResId, data);
    }

    protected void renderProduct(BaseViewHolder holder, PaySuccessBean.Product product){
        ImageView imageView = holder.getView(R.id.iv_good_pic);
        Glide.with(mContext.getApplicationContext())
                .load(product.getImagePath())
                .error(R.mipmap.error_no_pic_module_goods)
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .into(imageView);

        // The count label is a fixed Chinese prefix followed by the number, so a count of 2 reads
        // "数量 x2".
        holder.setText(R.id.tv_good_title,product.getName())
              .setText(R.id.tv_good_count,"数量 x"+product.getNumber());

        // Only payMode 1 together with layoutMode 2 gives the instalment form: down payment, then
        // monthly amount, then "x" and the period, so a period of 12 ends in "x12". Every other
        // combination shows the single price.
        if(payMode == 1&&layoutMode == 2) {
            holder.setText(R.id.tv_good_saleprice,"¥" + MoneyUtils.formatAmount((double) product.getDownPaymentFee()) + "+" + "¥" + MoneyUtils.formatAmount((double) product.getMonthAmt()) + "x" + product.getPeriod());
        }else {
            holder.setText(R.id.tv_good_saleprice,"¥"+ MoneyUtils.formatPrice(String.valueOf(product.getPrice())));
        }
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }
}
