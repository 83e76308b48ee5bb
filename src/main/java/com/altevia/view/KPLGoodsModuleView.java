/*
 * Shows an icon above a horizontal row of product items, and tapping an item opens
 * ProductDetailActivity. setData copies the items into the view's own list. If setTag("HOT") was
 * called first, setData also builds a new adapter with the hot-item layout over that same list.
 */
package com.altevia.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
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

public class KPLGoodsModuleView extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * Shared with whichever adapter is current, so change it only in place.
     */
    private List<KPLModuleBrandCat> list;
    private KPLGoodsModuleViewAdapter adapter;
    private ImageView iv_icon;
    private RecyclerView rvContainer;
    private String tag;

    public KPLGoodsModuleView(Context context) {
        super(context);
        init(context);
    }

    public KPLGoodsModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLGoodsModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kpl_good_module, this);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        list = new ArrayList<>();
        adapter = new KPLGoodsModuleViewAdapter(R.layout.item_kpl_good_module, list);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final KPLModuleBrandCat c = list.get(position);
                // Indexes the shared list directly. The product id is cast to int for
                // ProductDetailActivity.start.
                ProductDetailActivity.start(getContext(), "", (int) c.getProductId(), c.getName(), c.getImgerUrl());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * list must be non-null, since size() is read without a check. Items are copied, so later
     * changes to the caller's list do not reach the row.
     */
    public void setData(List<KPLModuleBrandCat> list) {
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            this.list.add(list.get(i));
        }
        // Checked on every call, so a view tagged HOT gets a fresh adapter each time. setTag must
        // come before setData for the hot layout to apply.
        if ("HOT".equals(tag)) {
            adapter = new KPLGoodsModuleViewAdapter(R.layout.item_kpl_hot_good_module, this.list);
            rvContainer.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public void setImageIcon(int resId) {
        iv_icon.setImageDrawable(context.getResources().getDrawable(resId));
    }

    /**
     * Overloads View.setTag(Object) with a String parameter rather than overriding it. The value
     * lives only in the tag field, and getTag() does not return it.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
