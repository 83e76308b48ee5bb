/*
 * Shows an icon above a two-column grid of recommended products. It uses the goods-module adapter
 * with a recommend item layout. setData replaces the contents of the list the adapter holds and
 * notifies once. Tapping a cell opens ProductDetailActivity for that product.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.KPLGoodsModuleViewAdapter;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;

import java.util.ArrayList;
import java.util.List;

public class KPLRecommendGoodsModuleView extends LinearLayout {
    private Context context;
    /**
     * Created once in init and handed to the adapter. setData only clears and refills it, so the
     * adapter always sees current data.
     */
    private List<KPLModuleBrandCat> productBeanList;
    private KPLGoodsModuleViewAdapter adapter;
    private ImageView iv_icon;
    private RecyclerView rvContainer;

    public KPLRecommendGoodsModuleView(Context context) {
        super(context);
        init(context);
    }

    public KPLRecommendGoodsModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLRecommendGoodsModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kpl_good_module, this);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        productBeanList = new ArrayList<>();
        adapter = new KPLGoodsModuleViewAdapter(R.layout.item_kpl_goods_recommend_module, productBeanList);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position maps directly into productBeanList, since no header or footer is added
                // here. The id is cast to int for ProductDetailActivity.start.
                ProductDetailActivity.start(getContext(), "", (int) productBeanList.get(position).getProductId(), productBeanList.get(position).getName(), productBeanList.get(position).getImgerUrl());
            }
        });
    }

    /**
     * list must be non-null. An empty list leaves the grid empty after the notify.
     */
    public void setData(List<KPLModuleBrandCat> list) {
        if (productBeanList != null && productBeanList.size() > 0) {
            productBeanList.clear();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            productBeanList.add(list.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * resId must name a drawable resource, which is looked up through the context's resources.
     */
    public void setImageIcon(int resId) {
        iv_icon.setImageDrawable(context.getResources().getDrawable(resId));
    }
}
