/*
 * A non-cancelable dialog that shows not-for-sale SaleCheckBean entries in a horizontal
 * RecyclerView, with back, remove and change-address buttons. The constructor inflates the layout,
 * binds the view fields, and then init wires the adapter and the clicks. setSaleBeen keeps only
 * the entries whose isNotSale is true. setUnableBuySet decides which of the remove and
 * change-address buttons is shown. Every button press goes to one external listener, and then the
 * dialog dismisses itself.
 */
package com.altevia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.mfshop.R;
import com.altevia.mfshop.adapter.kpl.FillInOrderNoStockAdapter;
import com.altevia.mfshop.bean.order.SaleCheckBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.ArrayList;
import java.util.Set;

public class NoStockSoXDialog extends Dialog implements View.OnClickListener{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rv_no_stock)
    RecyclerView rvNoStock;
    @Bind(R.id.tv_back)
    TextView tvBackShopcart;
    @Bind(R.id.tv_remove_no_stock)
    TextView tvRemoveNoStock;
    @Bind(R.id.tv_change_address)
    TextView tv_change_address;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * This must be set before the user taps any button, because onClick calls it without a null
     * check.
     */
    View.OnClickListener onClickListener;

    /**
     * The adapter is built over this same list instance in init, and setSaleBeen clears and
     * refills it in place.
     */
    private ArrayList saleBeen = new ArrayList<>();
    private FillInOrderNoStockAdapter adapter;

    public NoStockSoXDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style);
        // Only this constructor sets the transparent window background. The themed constructor
        // keeps whatever background the theme gives.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public NoStockSoXDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_no_stock_so_remove);
        // Binding has to happen before init, because init dereferences the bound views.
        ButterKnife.bind(this);
        init();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init() {
        adapter = new FillInOrderNoStockAdapter(R.layout.item_rv_full_in_order_no_stock, saleBeen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvNoStock.setLayoutManager(layoutManager);
        rvNoStock.setAdapter(adapter);

        tvBackShopcart.setOnClickListener(this);
        tvRemoveNoStock.setOnClickListener(this);
        tv_change_address.setOnClickListener(this);

        // With both cancel flags off, neither the back key nor an outside touch closes the dialog,
        // so only a button click through onClick dismisses it.
        title.requestFocus();
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onClickListener.onClick(v);
                break;
            case R.id.tv_remove_no_stock:
                onClickListener.onClick(v);
                break;
            case R.id.tv_change_address:
                onClickListener.onClick(v);
                break;
            default:
                break;
        }
        // dismiss runs after every click routed here, including ids that fall to the default case.
        dismiss();
    }

    public void setSaleBeen(ArrayList<SaleCheckBean> saleBeen) {
        this.saleBeen.clear();
        // On empty input the list stays cleared and the adapter is refreshed to show nothing.
        if (CommonUtils2.isEmpty(saleBeen)) {
            adapter.notifyDataSetChanged();
            return;
        }
        for (SaleCheckBean s : saleBeen) {
            if (s.isNotSale()) {
                this.saleBeen.add(s);
            }
        }
        // The adapter is handed the same filtered list instance it already holds.
        adapter.setNewData(this.saleBeen);
        adapter.notifyDataSetChanged();
    }

    public void setUnableBuySet(Set<Integer> unableBuySet, ArrayList<SaleCheckBean> saleBeens) {
        // Only the sizes are compared, not the contents. For example, 3 entries with 3 unable ids
        // shows only change-address, while 3 entries with 2 ids shows only remove.
        if (saleBeens.size() == unableBuySet.size()){
            tvRemoveNoStock.setVisibility(View.GONE);
            tv_change_address.setVisibility(View.VISIBLE);
        } else {
            tvRemoveNoStock.setVisibility(View.VISIBLE);
            tv_change_address.setVisibility(View.GONE);
        }
    }
}
