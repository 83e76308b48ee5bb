/*
 * Adapter for KPLOrderlistBean.ProductsBean rows whose convert hands each item to the protected
 * bindProduct, the per-row binding hook that subclasses can override.
 */
package com.altevia.mfshop.adapter.credit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.bean.order.KPLOrderlistBean;

import java.util.List;

public class ConsumptionDetailAdapter extends BaseQuickAdapter<KPLOrderlistBean.ProductsBean,BaseViewHolder>{


    public ConsumptionDetailAdapter(int layoutResId, List<KPLOrderlistBean.ProductsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KPLOrderlistBean.ProductsBean item) {
        bindProduct(helper,item);
    }

    protected void bindProduct(BaseViewHolder helper, KPLOrderlistBean.ProductsBean prewview){
    }
}
