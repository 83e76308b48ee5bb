/*
 * Shows product resources as RecyclerView rows with image, name and price. Each bind loads the
 * image with Glide and sets name and price. It shows a price-drop tag whenever the discount is
 * large enough, and it attaches a SpecialProductClickListener that calls back into openProduct.
 * openProduct opens the product detail screen and, when module keys have been set, reports the
 * click to analytics.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.utils.common.DecimalMath;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.view.GoodsPriceView;

import java.util.List;
import java.util.Locale;

public class SpecialProductAdapter extends RecyclerView.Adapter<SpecialProductAdapter.SpecialProductViewHolder> {

    private Context context;
    private List<ModelResource> resources;
    /**
     * Package-private and null until setModuleKeys is called; it decides the origin label and
     * whether clicks are tracked.
     */
    IndexModuleKeys moduleKeys;

    public SpecialProductAdapter(Context context, List<ModelResource> resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type 0 for every position, so all rows share one layout and holder
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public SpecialProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialProductViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.home_special_product_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecialProductViewHolder holder, final int position) {
        final ModelResource resource = resources.get(position);
        // The same drawable serves as the placeholder while loading and as the fallback when
        // loading fails.
        Glide.with(context)
                .load(resource.getImgUrl())
                .error(R.mipmap.error_no_pic_module_goods)
                .placeholder(R.mipmap.error_no_pic_module_goods)
                .into((ImageView) holder.findView(R.id.product_image));

        ((TextView) holder.findView(R.id.product_name)).setText(resource.getName());

        GoodsPriceView priceView = (GoodsPriceView) holder.findView(R.id.gpv_home_stage);
        priceView.setPrice(resource.getFavourPrice(), resource.getMonthPaymentOnlyDisplay());

        TextView productTag = ((TextView) holder.findView(R.id.product_tag));
        // Unlike the preference-gated check in GuessLikeAdapter, only the discount matters here.
        // Example: 50001 becomes 500.01 and shows the tag; 50000 becomes 500.0 and hides it.
        double preferential = DecimalMath.divide2(resource.getPreferential(), 100d);
        if (preferential > 500.0) {
            productTag.setVisibility(View.VISIBLE);
            productTag.setText(String.format(Locale.getDefault(), "直降%s", MoneyUtils.formatCents(resource.getPreferential())));
            productTag.setBackgroundResource(R.mipmap.down_price_bg);
        } else {
            // Hidden explicitly because a recycled holder may still show the tag from an earlier
            // product.
            productTag.setVisibility(View.GONE);
        }
        // A new listener per bind captures this resource and position, so clicks use the values
        // from the latest bind.
        holder.findView(R.id.root_layout).setOnClickListener(SpecialProductClickListener.create(this, resource, position));
    }

    void openProduct(final ModelResource resource, int position) {
        // Falls back to a string resource as the origin label when no module keys are set.
        String moduleOrigin = moduleKeys != null ? moduleKeys.getName() : context.getString(R.string.activity_label_special_zone);
        ProductDetailActivity.start(context, moduleOrigin, resource.getProductId(), resource.getName(), resource.getImgUrl());
        if (null != moduleKeys) {
            // The position is reported 1-based, so the first row is tracked as "1".
            SensorsTracker.trackGoodsModuleClick(
                    moduleKeys.getName(),
                    String.valueOf(moduleKeys.getSort()),
                    String.valueOf(position + 1),
                    resource.getName(),
                    String.valueOf(resource.getProductId()));
        }
    }


    @Override
    public int getItemCount() {
        return resources.size();
    }

    public void setModuleKeys(IndexModuleKeys moduleKeys) {
        this.moduleKeys = moduleKeys;
    }

    class SpecialProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches views by id so findViewById runs once per id per holder; a null result is stored
         * but looked up again next time.
         */
        private SparseArray<View> views = new SparseArray<>();
        private View rootView;

        public SpecialProductViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public View findView(int id) {
            View result = views.get(id);
            if (result == null) {
                result = rootView.findViewById(id);
                views.put(id, result);
            }
            return result;
        }
    }
}
