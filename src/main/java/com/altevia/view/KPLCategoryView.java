/*
 * Shows one category block: an optional single-image banner above a horizontal row of products,
 * ending in a footer tile. Callers fill it with setData, setBanner and setNameTypePair. Tapping
 * the banner or the footer calls searchCategory, which opens GoodsSearchResultActivity only once a
 * NameTypePair is set. Tapping a product opens ProductDetailActivity with that item's id, name and
 * image.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.GoodsHorizontalModuleViewAdapter;
import com.altevia.mfshop.bean.kpl.BannerBean;
import com.altevia.mfshop.bean.kpl.CategoryModuleBean;
import com.altevia.mfshop.bean.kpl.NameTypePair;

import java.util.ArrayList;
import java.util.List;

public class KPLCategoryView extends LinearLayout {
    private Context context;
    /**
     * This view owns this list and shares the same instance with the adapter, so change it only in
     * place with clear and add. Assigning a new list would leave the adapter showing the old one.
     */
    private List<CategoryModuleBean.ProductBean> list;
    List<BannerBean> kplSalesBannersList;
    private GoodsHorizontalModuleViewAdapter adapter;
    private List<String> imageUrls = new ArrayList<>();
    private RelativeLayout rl_banner;
    private ConvenientBanner convenientBanner;
    private RecyclerView rvContainer;
    private NameTypePair nameTypePair;
    BannerBean banner;

    public KPLCategoryView(Context context) {
        super(context);
        init(context);
    }

    public KPLCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this view as root attaches the layout's children to this view, so the
        // lookups below search that content.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kpl_good_sales_module, this);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        rl_banner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        list = new ArrayList<>();
        adapter = new GoodsHorizontalModuleViewAdapter(R.layout.item_layout_kpl_sale, list);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);
        View footerView = View.inflate(getContext(), R.layout.home_recommend_footer_category, null);
        // A footer view in this adapter comes after the data items, so the search tile ends the
        // horizontal row.
        adapter.addFooterView(footerView, 0, LinearLayout.HORIZONTAL);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchCategory();
            }
        });
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes straight into list, which matches the adapter's data because
                // the adapter was built over this same list.
                ProductDetailActivity.start(context, "", list.get(position).getProductId(), list.get(position).getName(), list.get(position).getImgerUrl());
            }
        });
    }

    /**
     * Copies the caller's items into the owned list, so the caller's list is not kept. A null or
     * empty input hides the row.
     */
    public void setData(List<CategoryModuleBean.ProductBean> list) {
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        if (list != null) {
            int size = list.size();
            if (size != 0) {
                rvContainer.setVisibility(VISIBLE);
                for (int i = 0; i < size; i++) {
                    this.list.add(list.get(i));
                    // The adapter is notified after each add, so three items give three
                    // notifications, and the last one covers the full list.
                    adapter.notifyDataSetChanged();
                }
            } else {
                rvContainer.setVisibility(GONE);
            }
        } else {
            rvContainer.setVisibility(GONE);
        }
    }

    /**
     * Builds a one-page banner from the banner's image URL. banner must be non-null, since
     * getImgerUrl is called without a check.
     */
    public void setImageIcon(final BannerBean banner) {
        imageUrls.clear();
        imageUrls.add(banner.getImgerUrl());
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new KPLLocalImageHolderView();
            }
        }, imageUrls).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                searchCategory();
            }
        });
        // Looping is off, to match the single page added above.
        convenientBanner.setCanLoop(false);
    }

    /**
     * Does nothing until a NameTypePair is set. The pair's type is parsed as a decimal long, so
     * type "125" gives the extra categoryId 125L. A non-numeric type makes parseLong throw
     * NumberFormatException.
     */
    private void searchCategory() {
        if (nameTypePair != null) {
            long categoryId = Long.parseLong(nameTypePair.getType());
            String categoryName = nameTypePair.getName();
            Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            getContext().startActivity(intent);
        }
    }

    /**
     * A null banner hides the banner container. A non-null banner is stored and rendered.
     */
    public void setBanner(final BannerBean banner) {
        if (banner != null) {
            rl_banner.setVisibility(VISIBLE);
            this.banner = banner;
            setImageIcon(banner);
        } else {
            rl_banner.setVisibility(GONE);
        }
    }

    public NameTypePair getNameTypePair() {
        return nameTypePair;
    }

    /**
     * Call this before the user taps the banner or the footer, or those taps open nothing.
     */
    public void setNameTypePair(NameTypePair nameTypePair) {
        this.nameTypePair = nameTypePair;
    }
}
