/*
 * Shows a module's goods as cards in a RecyclerView, followed by one extra "more" row when the
 * list is not empty. getItemCount adds that row, getItemViewType marks it as type 2, and
 * onCreateViewHolder picks the card or the more layout from that type. Card clicks open the
 * product detail screen and are tracked. The more row's click sends the resource given to
 * setSelectedResource through handleResourceClick, which opens a screen chosen by the resource's
 * genre. indexModule and selectedResource are set from outside and may be null, so each use checks
 * them or falls back to the normal_goods string.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.activity.kpl.GoodsSearchResultActivity;
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.view.CheckMoreTextView;

import java.util.List;
import java.util.Locale;

class NormalGoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ModelResource> resources;

    private LayoutInflater inflater;

    /**
     * These fields are constant variables, which is what lets handleResourceClick use them as
     * switch case labels; a resource's getGenre value is compared against them.
     */
    private final int genreCategory = 1;//小分类
    private final int genreBrand = 2;//品牌
    private final int genreProduct = 3;//商品
    private final int genreWebView = 4;//网页
    private final int genreKeyword = 5;//关键字
    /**
     * No case in handleResourceClick matches this value, so a resource with this genre opens
     * nothing.
     */
    private final int genreOther = 6;

    private final int columnCount = 2;
    private final int rowCount = 1;

    /**
     * Optional; when null, clicks use the normal_goods string as the module name and card clicks
     * skip tracking.
     */
    IndexModuleKeys indexModule;

    public NormalGoodsAdapter(Context context, List<ModelResource> resources) {
        this.context = context;
        this.resources = resources;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to size-1 are cards (type 1) and position size is the trailing more row
        // (type 2); with 3 resources, positions 0–2 give 1 and position 3 gives 2.
        return position == resources.size() ? 2 : 1;
    }

    public void setIndexModule(IndexModuleKeys indexModule) {
        this.indexModule = indexModule;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return viewType == 1 ? (new LimitTimeViewHolder(
                inflater.inflate(R.layout.limit_time_part_home_item, parent, false) )) : (new MoreViewHolder(
                inflater.inflate(R.layout.new_people_more_layout, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LimitTimeViewHolder) {
            LimitTimeViewHolder limitTimeViewHolder = (LimitTimeViewHolder) holder;
            // Only card positions reach this branch, so position is always below resources.size().
            final ModelResource resource = resources.get(position);
            // The same drawable is used while loading and on failure, so a recycled card does not
            // keep showing the previous product's picture.
            Glide.with(context).load(resource.getImgUrl()).error(R.mipmap.error_no_pic_module_goods).placeholder(R.mipmap.error_no_pic_module_goods).into(limitTimeViewHolder.picture);

            // Prices are held in cents and divided by 100 for display. The flag is true when there
            // is a favour price but no monthly payment, and then only one price is shown; a zero
            // favour price takes the first branch.
            boolean totalPriceNull = resource.getFavourPrice() != 0L && resource.getMonthPaymentOnlyDisplay() == 0.0f;

            // Both branches set visibility explicitly because holders are recycled, and a view
            // hidden in one bind must show again in the next.
            if (!totalPriceNull) {
                limitTimeViewHolder.totalPriceText.setVisibility(View.VISIBLE);
                limitTimeViewHolder.stageCountText.setVisibility(View.VISIBLE);
                // Example: a favour price of 129900 and a monthly payment of 10825 show ￥1299.00
                // and ￥108.25 with x12期; the period count is always 12.
                limitTimeViewHolder.totalPriceText.setText(String.format(Locale.getDefault(), "￥%.2f", resource.getFavourPrice() / 100.0f));
                limitTimeViewHolder.stagePriceText.setText(String.format(Locale.getDefault(), "￥%.2f", resource.getMonthPaymentOnlyDisplay() / 100.0f));
                limitTimeViewHolder.stageCountText.setText(String.format(Locale.getDefault(), "x%d期", 12));
            } else {
                limitTimeViewHolder.totalPriceText.setVisibility(View.GONE);
                limitTimeViewHolder.stageCountText.setVisibility(View.GONE);
                // Without a monthly payment, the favour price goes into the stage-price view,
                // which no branch ever hides.
                limitTimeViewHolder.stagePriceText.setText(String.format(Locale.getDefault(), "￥%.2f", resource.getFavourPrice() / 100.0f));
            }

            //点击触发事件
            limitTimeViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String moduleName = indexModule != null ? indexModule.getName() : context.getString(R.string.normal_goods);
                    ProductDetailActivity.start(context, moduleName, resource.getProductId(), resource.getName(), resource.getImgUrl());

                    if (indexModule != null) {
                        // position is captured when the listener is set, and position + 1 is sent
                        // so the first card is reported as 1.
                        SensorsTracker.trackGoodsModuleClick(indexModule.getName(),
                            String.valueOf(indexModule.getSort()),
                            String.valueOf(position + 1),
                            resource.getName(),
                            String.valueOf(resource.getProductId()));
                    }
                }
            });
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            // The more row has no resource of its own; its click acts on whatever selectedResource
            // holds at click time.
            moreViewHolder.checkMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedResource != null) {
                        handleResourceClick(selectedResource);
                    }

                    // Tracking runs even when selectedResource is null and nothing is opened.
                    SensorsTracker.trackMore(indexModule != null
                        ? indexModule.getName()
                        : context.getResources().getString(R.string.normal_goods));
                }
            });
        }
    }

    /**
     * Maps a resource's genre to a screen: category, brand and keyword open search results
     * filtered by that field, product opens detail, and web view opens a page. Null input and
     * unmatched genres start nothing.
     */
    public void handleResourceClick(ModelResource resource) {
        if (resource == null) return;
        switch (resource.getGenre()) {
            case genreCategory:

                //传递categoryId
                Intent intent1 = new Intent(context, GoodsSearchResultActivity.class);
                intent1.putExtra("categoryId", resource.getCategoryId());
                intent1.putExtra("categoryName", resource.getName());
                context.startActivity(intent1);
                break;
            case genreBrand:

                //传递brandId
                Intent intent2 = new Intent(context, GoodsSearchResultActivity.class);
                intent2.putExtra("brandId", resource.getBrandId());
                intent2.putExtra("brandName", resource.getName());
                context.startActivity(intent2);
                break;
            case genreProduct:
                int productId = resource.getProductId();
                // A product id of 0 counts as missing, and nothing is opened.
                if (productId != 0) {
                    Intent intent3 = new Intent(context, ProductDetailActivity.class);
                    intent3.putExtra("PRODUCT_ID", productId);
                    context.startActivity(intent3);
                }
                break;
            case genreWebView:
                Intent intent4 = new Intent(context, WebViewActivity.class);
                String moduleName = indexModule != null ? indexModule.getName() : context.getString(R.string.normal_goods);
                intent4.putExtra("MODULE_ORIGIN", moduleName);

                String url = resource.getLinkUrl();
                // A null or empty link opens nothing. Otherwise source=app is added with ? or &,
                // depending on whether a query already exists: a/b becomes a/b?source=app, and
                // a/b?id=3 becomes a/b?id=3&source=app.
                if (!TextUtils.isEmpty(url)) {
                    if (url.indexOf("?") != -1) {
                        url = url + "&source=app";
                    } else {
                        url = url + "?source=app";
                    }
                    intent4.putExtra("url", url);
                    context.startActivity(intent4);
                }
                break;
            case genreKeyword:

                Intent intent5 = new Intent(context, GoodsSearchResultActivity.class);
                intent5.putExtra("keywords", resource.getKeyword());
                context.startActivity(intent5);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is added only for a non-empty list, so 0 resources give 0 items and 3 give
        // 4.
        return resources.size() != 0 ? resources.size() + 1 : resources.size();
    }


    class LimitTimeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView picture;
        TextView totalPriceText;
        TextView stagePriceText;
        TextView stageCountText;

        public LimitTimeViewHolder(View itemView) {
            super(itemView);

            picture = (ImageView) itemView.findViewById(R.id.picture);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.rootLayout);
            totalPriceText = (TextView) itemView.findViewById(R.id.tv_limit_price_total_price);
            stagePriceText = (TextView) itemView.findViewById(R.id.tv_limit_price_stage_price);
            stageCountText = (TextView) itemView.findViewById(R.id.tv_limit_price_stage_count);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        public CheckMoreTextView checkMore;

        public MoreViewHolder(View itemView) {
            super(itemView);
            checkMore = (CheckMoreTextView) itemView.findViewById(R.id.check_more);
        }
    }

    /**
     * Set from outside and read only when the more row is clicked; no card binds from it.
     */
    private ModelResource selectedResource;

    public ModelResource getSelectedResource() {
        return selectedResource;
    }

    public void setSelectedResource(ModelResource selectedResource) {
        this.selectedResource = selectedResource;
    }

}
