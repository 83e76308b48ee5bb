/*
 * Shows an icon above a two-column grid of brand entries. setData copies the given items into the
 * list the adapter was built over, then refreshes it. Tapping an entry opens
 * GoodsSearchResultActivity, filtered by that entry's brand id and category id.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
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
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.adapter.kpl.KPLHotBrandAdapter;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;

import java.util.ArrayList;
import java.util.List;

public class KPLHotBrandModuleView extends LinearLayout {
    private Context context;
    private List<KPLModuleBrandCat> list;
    private KPLHotBrandAdapter adapter;
    private ImageView iv_icon;
    private RecyclerView rvContainer;

    public KPLHotBrandModuleView(Context context) {
        super(context);
        init(context);
    }

    public KPLHotBrandModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLHotBrandModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Uses the same module layout as KPLGoodsModuleView, which provides iv_icon and
        // rv_container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kpl_good_module, this);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        list = new ArrayList<>();
        adapter = new KPLHotBrandAdapter(R.layout.item_kpl_hot_brand, list);
        // Two columns, so five entries take three rows and the last row holds one.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the entry's own brandId and categoryId as extras, with no categoryName
                // extra.
                Intent intent = new Intent(context,GoodsSearchResultActivity.class);
                intent.putExtra("brandId",list.get(position).getBrandId());
                intent.putExtra("categoryId",list.get(position).getCategoryId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * list must be non-null. Clearing and refilling in place keeps the adapter bound to the same
     * list, and one notify at the end redraws it.
     */
    public void setData(List<KPLModuleBrandCat> list) {
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        for (int i = 0; i < list.size(); i++) {
            this.list.add(list.get(i));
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
