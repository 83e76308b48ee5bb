/*
 * Shows an auto-paging banner of sale images above a horizontal row of sale products. setBanner
 * stores and renders the banner list. Tapping a banner page opens its jump address in
 * WebViewActivity when the address is an http URL. setData refills the product row, and tapping a
 * product opens ProductDetailActivity. Banner pages share indexes with the banner list, because
 * the image URLs are collected in the list's order.
 */
package com.altevia.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.adapter.kpl.KPLGoodsModuleViewAdapter;
import com.altevia.mfshop.bean.kpl.KPLBanner;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;
import com.altevia.mfshop.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class KPLSaleModuleView extends LinearLayout {
    private Context context;
    private List<KPLModuleBrandCat> list;
    List<KPLBanner> kplSalesBannersList;
    private KPLGoodsModuleViewAdapter adapter;
    /**
     * Rebuilt on each setImageIcon call in the banner list's order, so page i shows banner i.
     */
    private List<String> imageUrls = new ArrayList<>();
    private RelativeLayout rl_banner;
    private ConvenientBanner convenientBanner;
    private RecyclerView rvContainer;

    public KPLSaleModuleView(Context context) {
        super(context);
        init(context);
    }

    public KPLSaleModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KPLSaleModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Uses the same layout as KPLCategoryView, but rl_banner is looked up only for
        // declaration. setBanner changes the visibility of the banner widget itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kpl_good_sales_module, this);
        convenientBanner = (ConvenientBanner) view.findViewById(R.id.convenientBanner);
        rvContainer = (RecyclerView) view.findViewById(R.id.rv_container);
        list = new ArrayList<>();
        adapter = new KPLGoodsModuleViewAdapter(R.layout.item_layout_kpl_sale, list);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvContainer.setLayoutManager(manager);
        rvContainer.setAdapter(adapter);
        rvContainer.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailActivity.start(context, "", (int) list.get(position).getProductId(), list.get(position).getName(), list.get(position).getImgerUrl());
            }
        });
    }

    /**
     * list must be non-null. An empty input still notifies, so the old items disappear, and then
     * returns early. Otherwise each add triggers a notify. The row stays visible in both cases.
     */
    public void setData(List<KPLModuleBrandCat> list) {
        rvContainer.setVisibility(VISIBLE);
        if (this.list != null && this.list.size() > 0) {
            this.list.clear();
        }
        int size = list.size();
        if (size == 0) {
            adapter.notifyDataSetChanged();
            return;
        }
        rvContainer.setVisibility(VISIBLE);
        for (int i = 0; i < size; i++) {
            this.list.add(list.get(i));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * kplBanners must be non-null. The click listener captures this list, so taps read from it as
     * passed in.
     */
    public void setImageIcon(final List<KPLBanner> kplBanners) {
        imageUrls.clear();
        for (int i = 0; i < kplBanners.size(); i++) {
            imageUrls.add(kplBanners.get(i).getBannerImgerUrl());
        }

        // The chained calls start auto-paging every 3000 ms, set the dot indicator images and
        // center them horizontally.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new KPLLocalImageHolderView();
            }
        }, imageUrls)
                .startTurning(3000L)
                .setPageIndicator(new int[]{R.mipmap.dot_d, R.mipmap.dot_l})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // With three banners, tapping page 1 reads kplBanners.get(1)'s jump
                        // address. Only a non-empty address starting with "http", which also
                        // covers "https", opens WebViewActivity. Any other address is ignored.
                        String url = kplBanners.get(position).getJumpAddress();
                        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("url", url);
                            getContext().startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Always shows the banner widget, even for an empty list, and keeps a reference to the list
     * before rendering it.
     */
    public void setBanner(List<KPLBanner> kplSalesBannersList) {
        convenientBanner.setVisibility(VISIBLE);
        this.kplSalesBannersList = kplSalesBannersList;
        setImageIcon(kplSalesBannersList);
    }
}
