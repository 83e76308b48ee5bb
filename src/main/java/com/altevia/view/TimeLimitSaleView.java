/*
 * Inflates its layout into itself and shows a horizontal RecyclerView whose adapter is built over
 * the list field. A tap opens ProductDetailActivity for the offer at that position. setData
 * refills that same list object and then notifies the adapter, rather than handing the adapter a
 * new list.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.TimeLimitAdapter;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The "限时秒杀" module of the recommend page: a horizontal row of time-limited offers; a tap opens
 * the product.
 */
public class TimeLimitSaleView extends LinearLayout {

    /**
     * This list is given to the adapter and read by the click handler, so a tapped position is an
     * index into it.
     */
    private final List<KPLModuleBrandCat> list = new ArrayList<>();
    private TimeLimitAdapter adapter;

    public TimeLimitSaleView(Context context) {
        super(context);
        init(context);
    }

    public TimeLimitSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // With this view as the root, the inflated views become its children and the call returns
        // this view, so findViewById searches them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_time_limit_sale, this);
        RecyclerView rvContainer = (RecyclerView) view.findViewById(R.id.rv_time_limit);
        adapter = new TimeLimitAdapter(R.layout.view_time_limit_sale_item, list);
        rvContainer.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvContainer.setAdapter(adapter);
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                KPLModuleBrandCat c = list.get(position);
                ProductDetailActivity.start(getContext(), "", (int) c.getProductId(), c.getName(), c.getImgerUrl());
            }
        });
    }

    /**
     * Shows the given offers in place of the previous ones.
     */
    public void setData(List<KPLModuleBrandCat> data) {
        // data must not be null, since addAll would throw; an empty list empties the row.
        list.clear();
        list.addAll(data);
        // Every row is rebound, because which offers changed is not tracked.
        adapter.notifyDataSetChanged();
    }
}
