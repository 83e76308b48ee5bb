/*
 * Binds after-sale process entries in a BaseQuickAdapter, where convert passes each entry to
 * bindProcess. That method configures the rv_good RecyclerView inside the row. An order id can be
 * supplied through the three-argument constructor.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.mine.AfterSaleProcessBean;
import com.altevia.mfshop.bean.mine.KPLOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class ReturnProcessAdapter extends BaseQuickAdapter<AfterSaleProcessBean, BaseViewHolder> {

    private String orderId;

    @Override
    protected void convert(BaseViewHolder holder, AfterSaleProcessBean processBean) {
     bindProcess(holder, processBean);
    }

    public ReturnProcessAdapter(int layoutResId, List<AfterSaleProcessBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only this constructor stores orderId; the two-argument one leaves it null.
     */
    public ReturnProcessAdapter(int layoutResId, List<AfterSaleProcessBean> data,String orderId) {
        super(layoutResId, data);
          this.orderId = orderId;
    }

    protected void  bindProcess(BaseViewHolder holder,AfterSaleProcessBean item){
        RecyclerView goodList = holder.getView(R.id.rv_good);

        List<KPLOrderListBean.ProductsBean> productsBeans = new ArrayList<>();
        KPLOrderListBean.ProductsBean good1 = new KPLOrderListBean.ProductsBean();
        productsBeans.add(good1);

        KPLOrderListBean.ProductsBean good2 = new KPLOrderListBean.ProductsBean();
        productsBeans.add(good2);

        // A new vertical LinearLayoutManager is set on every bind, so a recycled row never keeps
        // the previous row's manager.
        goodList.setLayoutManager(new LinearLayoutManager(mContext));
        // Clearing the adapter detaches whatever a recycled row held, so the nested list shows no
        // rows.
        goodList.setAdapter(null);

    }
}
