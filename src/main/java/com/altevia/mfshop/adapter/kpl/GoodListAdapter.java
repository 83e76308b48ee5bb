/*
 * Lists order products with a picture, name, quantity, not-for-sale marker and price line. Two
 * fields set by the caller choose the price format: installmentMode together with priceType equal
 * to 1 switches every row to the down payment plus the monthly amount times the number of periods,
 * and any other combination shows the sale price. Both fields are read at bind time, so set them
 * before the data is shown or refresh after changing them. The adapter is raw-typed and casts each
 * item to ProductLitesBean.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.ProductLitesBean;
import com.altevia.utils.common.MoneyUtils;

import java.util.List;

/**
 * 商品列表适配器
 */
public class GoodListAdapter extends BaseQuickAdapter {
    private boolean installmentMode;
    private int priceType;

    public GoodListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGood(helper,(ProductLitesBean)item);
    }

    /**
     * 绑定商品显示数据
     * @param helper
     * @param item
     */
    protected void bindGood(BaseViewHolder helper, ProductLitesBean item) {

        //商品图片
        Glide.with(mContext.getApplicationContext()).load(item.getImagePath())
                .into((ImageView) helper.getView(R.id.iv_good));

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_num,"x"+item.getNum());
        helper.setVisible(R.id.iv_no,item.isNotSale());
        // With 12 periods, for example, the text reads ￥, the formatted down payment, +￥, the
        // formatted monthly amount, then x12.
        if(installmentMode && priceType == 1){
            //分期显示价格 首期+月缴x期数
            helper.setText(R.id.tv_price,"￥"+MoneyUtils.formatMoney(item.getDownPaymentFee())+"+"
                    +"￥"+MoneyUtils.formatMoney(item.getMonthAmt())+"x"+String.valueOf(item.getPeriod()));
        }else{
            //其余情况显示售价
            helper.setText(R.id.tv_price, MoneyUtils.formatMoney(item.getSalePrice()));
        }
    }

    public boolean isInstallmentMode() {
        return installmentMode;
    }

    public void setInstallmentMode(boolean installmentMode) {
        this.installmentMode = installmentMode;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
