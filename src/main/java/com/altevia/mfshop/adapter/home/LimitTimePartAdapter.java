/*
 * Lists time-limited products in a RecyclerView, followed by one trailing "check more" footer.
 * Positions 0 to size-1 are product rows bound from the resource list, and position size is the
 * footer, present only when the list is non-empty. Product rows show an image and prices, each
 * amount divided by 100 and printed with two decimals. A product tap and a footer tap both open
 * the same WebViewActivity page through openWebView, then report the click to analytics.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevia.global.ApiUrl;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.mfshop.webview.WebViewActivity;
import com.altevia.utils.analytics.SensorsTracker;
import com.altevia.view.CheckMoreTextView;

import java.util.List;
import java.util.Locale;

class LimitTimePartAdapter extends RecyclerView.Adapter {

    /**
     * View type ids used only inside this adapter; getItemViewType and onCreateViewHolder must
     * agree on them.
     */
    private final int footerType = 2;
    private final int itemType = 1;
    /**
     * Overwritten with the product id on each product click.
     */
    private long lastProductId;
    private Context context;
    private List<ModelResource> resources;
    private LayoutInflater inflater;
    private IndexModuleKeys moduleKeys;

    public LimitTimePartAdapter(Context context, List<ModelResource> resources) {
        this.context = context;
        this.resources = resources;
        inflater = LayoutInflater.from(context);
    }

    public void setModuleKeys(IndexModuleKeys moduleKeys) {
        this.moduleKeys = moduleKeys;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the one past-the-end position is the footer, matching the extra slot in
        // getItemCount.
        if (position == resources.size()) {
            return footerType;
        } else {
            return itemType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than itemType gets the footer holder.
        if (viewType == itemType) {
            return new LimitTimeViewHolder(inflater.inflate(R.layout.limit_time_part_home_item, parent, false));
        } else {
            return new CheckMoreViewHolder(inflater.inflate(R.layout.new_people_more_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LimitTimeViewHolder) {
            LimitTimeViewHolder limitHolder = (LimitTimeViewHolder) holder;
            ModelResource model = resources.get(position);

            Glide.with(context)
                    .load(model.getImgUrl())
                    .placeholder(R.mipmap.icon_no_pic_shopping)
                    .error(R.mipmap.icon_no_pic_shopping)
                    .into(limitHolder.picture);

            /**
             * favourPrice不为0且monthPayment为0时，只显示favourPrice，
             * 否则全部显示
             */
            boolean uncertain = model.getFavourPrice() != 0 && model.getMonthPaymentOnlyDisplay() == 0;
            // Both visibilities are restored here because a recycled holder may have had them
            // hidden by the other branch. Example: favour 129900 with monthly 10825 shows
            // ￥1299.00, ￥108.25 and x12期; favour 129900 with monthly 0 shows only ￥1299.00.
            if (!uncertain) {
                //必须同时显示,全部显示
                limitHolder.totalPriceView.setVisibility(View.VISIBLE);
                limitHolder.stageCountView.setVisibility(View.VISIBLE);

                limitHolder.totalPriceView.setText(String.format(Locale.getDefault(), "￥%.2f", model.getFavourPrice() / 100f));
                limitHolder.stagePriceView.setText(String.format(Locale.getDefault(), "￥%.2f", model.getMonthPaymentOnlyDisplay() / 100f));
                // The installment count label is always 12, whatever the model holds.
                limitHolder.stageCountView.setText(String.format(Locale.getDefault(), "x%d期", 12));

            } else { //仅显示总价部分
                // Only the stage-price view stays visible in this branch, and it carries the
                // favour price.
                limitHolder.totalPriceView.setVisibility(View.GONE);
                limitHolder.stageCountView.setVisibility(View.GONE);
                limitHolder.stagePriceView.setText(String.format(Locale.getDefault(), "￥%.2f", model.getFavourPrice() / 100f));
            }
            // The listener captures the bound position and reads the resource at click time, so it
            // depends on the list still holding that index.
            limitHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page opens before tracking, and tracking is skipped when no module keys
                    // are set.
                    openWebView();
                    ModelResource product = resources.get(position);
                    lastProductId = product.getProductId();
                    if (null != moduleKeys) {
                        String tag = String.valueOf(moduleKeys.getId());
                        // The position is reported 1-based, and the tracked URL is the same one
                        // openWebView builds.
                        SensorsTracker.trackHomeModuleClick(
                                moduleKeys.getName(),
                                String.valueOf(moduleKeys.getSort()),
                                String.valueOf(position + 1),
                                4,
                                product.getName(),
                                String.valueOf(product.getProductId()),
                                "",
                                String.valueOf(ApiUrl.TIME_LIMIT_URL + tag));
                    }
                }
            });
        } else if (holder instanceof CheckMoreViewHolder){
            ((CheckMoreViewHolder) holder).checkMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebView();
                    // Without module keys, a string resource stands in as the module name.
                    SensorsTracker.trackMore(moduleKeys != null ? moduleKeys.getName() : context.getResources().getString(R.string.limit_go));

                }
            });
        }
    }

    private void openWebView() {
        // Without module keys the id stays empty, so the URL is TIME_LIMIT_URL alone and the
        // origin extra falls back to the fixed title.
        String id = "";
        if (moduleKeys != null) {
            id = String.valueOf(moduleKeys.getId());
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // WebViewActivity receives the page through the "url", "TITLE" and "MODULE_ORIGIN" extras.
        intent.putExtra("url", ApiUrl.TIME_LIMIT_URL + id);
        intent.putExtra("TITLE", "限时购");
        intent.putExtra("MODULE_ORIGIN", moduleKeys != null ? String.valueOf(moduleKeys.getName()) : "限时购");
        context.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // Example: 3 resources give 4 rows with the footer at position 3, while an empty list
        // gives 0 rows, so a footer never appears alone.
        return resources.size() == 0 ? resources.size() : resources.size() + 1; // extra slot for the check-more footer
    }

    /**
     * Looks up its views once in the constructor, so onBindViewHolder only sets content.
     */
    class LimitTimeViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView totalPriceView;
        TextView stagePriceView;
        TextView stageCountView;
        LinearLayout rootLayout;

        public LimitTimeViewHolder(View itemView) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.picture);
            totalPriceView = (TextView) itemView.findViewById(R.id.tv_limit_price_total_price);
            stagePriceView = (TextView) itemView.findViewById(R.id.tv_limit_price_stage_price);
            stageCountView = (TextView) itemView.findViewById(R.id.tv_limit_price_stage_count);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.rootLayout);
        }
    }

    class CheckMoreViewHolder extends RecyclerView.ViewHolder {

        public CheckMoreTextView checkMore;

        public CheckMoreViewHolder(View itemView) {
            super(itemView);
            checkMore = (CheckMoreTextView) itemView.findViewById(R.id.check_more);
        }
    }

}
