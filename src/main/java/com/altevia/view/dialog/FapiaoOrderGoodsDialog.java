/*
 * Shows an order's goods in a horizontal list with a single confirm button. The themed constructor
 * sets the layout, binds the annotated views, and then builds the adapter over the internal list.
 * Because of that, setOrderListGoodsBeanList only has to refill that list and refresh it. Every
 * click handled by onClick closes the dialog, and the confirm click reaches the caller's listener
 * first.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.OrderGoodsAdapter;
import com.altevia.mfshop.bean.order.OrderListGoodsBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

public class FapiaoOrderGoodsDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    View.OnClickListener onClickListener;
    List<OrderListGoodsBean> list = new ArrayList<>();
    private OrderGoodsAdapter adapter;

    public FapiaoOrderGoodsDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style);
        // This runs after the themed constructor, so the transparent window background applies
        // only to dialogs built through this constructor.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public FapiaoOrderGoodsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_fapiao_order_goods);
        // Binding must come before init, which uses rv, tv_ok and title.
        ButterKnife.bind(this);
        init();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init() {
        adapter = new OrderGoodsAdapter(R.layout.item_rv_full_in_order_no_stock, list);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        tv_ok.setOnClickListener(this);
        title.requestFocus();
        // Taps outside the dialog leave it open; the back key can still cancel it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                onClickListener.onClick(v);
                break;
        }
        dismiss();
    }

    public void setOrderListGoodsBeanList(List<OrderListGoodsBean> list) {
        try {
            // Items are copied into the adapter's own list instead of keeping the caller's list,
            // and the old items are cleared first.
            this.list.clear();
            if(!CommonUtils2.isEmpty(list)) {
                for (OrderListGoodsBean goodsBean :
                    list) {
                    this.list.add(goodsBean);
                }
                adapter.setNewData(this.list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
