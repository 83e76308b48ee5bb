/*
 * Feeds a RecyclerView with at most one banner row followed by product rows, and hands creation
 * and binding of the product rows to an internal SpecialProductAdapter. Product positions are
 * shifted by the banner count, so the two sources share one position space. The banner list is
 * kept by reference, so the row count and banner content follow whatever the caller puts in it
 * before notifying. Tapping the banner opens either a web page or a product detail page.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.mfshop.webview.WebViewActivity;

import java.util.List;

/**
 * 特色专区列表：有横幅（资源类型6）时第一行是第一张横幅，其后是专区商品（类型3），商品行同
 * SpecialProductAdapter。两个列表由页面原地刷新。
 */
public class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Product rows are built by passing TYPE_PRODUCT on to productAdapter.onCreateViewHolder, so
     * the value given there is 3.
     */
    private static final int TYPE_BANNER = 6;
    private static final int TYPE_PRODUCT = 3;

    private final Context context;
    private final List<ModelResource> banners;
    private final SpecialProductAdapter productAdapter;

    public ResourceListAdapter(Context context, List<ModelResource> specials, List<ModelResource> banners) {
        this.context = context;
        this.banners = banners;
        this.productAdapter = new SpecialProductAdapter(context, specials);
    }

    /**
     * Only the first banner is ever shown, so this is 0 or 1 however many banners exist; e.g. 3
     * banners and 5 products give 1 + 5 = 6 rows.
     */
    private int bannerCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < bannerCount() ? TYPE_BANNER : TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The banner is a plain ImageView as wide as the list; its height wraps the loaded image.
        if (viewType == TYPE_BANNER) {
            ImageView banner = new ImageView(context);
            banner.setAdjustViewBounds(true);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        return productAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 is the banner only when the banner list is non-empty; otherwise every row is a
        // product.
        if (getItemViewType(position) == TYPE_BANNER) {
            final ModelResource banner = banners.get(0);
            Glide.with(context)
                    .load(banner.getImgUrl())
                    .error(R.mipmap.error_no_pic_banner)
                    .placeholder(R.mipmap.error_no_pic_banner)
                    .into((ImageView) holder.itemView);
            // The listener is set again on every bind, so a recycled view opens the banner it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBanner(banner);
                }
            });
        } else {
            // The cast holds because every non-banner holder comes from productAdapter; with a
            // banner present, list position 1 becomes product index 0.
            productAdapter.onBindViewHolder((SpecialProductAdapter.SpecialProductViewHolder) holder,
                    position - bannerCount());
        }
    }

    /** 横幅带链接时打开H5，否则打开其商品 */
    private void openBanner(ModelResource banner) {
        // The special-zone label goes to both targets as the origin of the visit.
        String origin = context.getString(R.string.activity_label_special_zone);
        if (!TextUtils.isEmpty(banner.getLinkUrl())) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", banner.getLinkUrl());
            intent.putExtra("MODULE_ORIGIN", origin);
            context.startActivity(intent);
        } else if (banner.getProductId() != 0) {
            // A product id of 0 counts as no product, so a banner with neither a link nor a
            // product does nothing when tapped.
            ProductDetailActivity.start(context, origin, banner.getProductId(), banner.getName(), banner.getImgUrl());
        }
    }

    @Override
    public int getItemCount() {
        // Row count is the banner row, if any, plus the product rows.
        return bannerCount() + productAdapter.getItemCount();
    }
}
