/*
 * Shows a list of ModelResource items as product cards in a RecyclerView, with the same card
 * layout at every position. onCreateViewHolder inflates the card, NewPeopleViewHolder looks up its
 * child views once, and onBindViewHolder fills image, prices and name from the resource at that
 * position. Each bind also sets a click that opens the product detail screen for that card. The
 * adapter reads the caller's list directly, so the list's size and contents drive both
 * getItemCount and binding.
 */
package com.altevia.mfshop.adapter.home;

import android.content.Context;
import android.graphics.Paint;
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
import com.altevia.mfshop.activity.order.ProductDetailActivity;
import com.altevia.mfshop.bean.kpl.ModelResource;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.utils.http.RequestManager;
import com.altevia.utils.http.ToastErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewPeopleAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<ModelResource> resources;

    private LayoutInflater inflater;

    private final int columnCount = 2;
    private final int rowCount = 1;

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show only after the
     * adapter is notified; it must not be null, since getItemCount reads its size.
     */
    public NewPeopleAdapter(Context context, List<ModelResource> resources) {
        this.context = context;
        this.resources = resources;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the default type for every position, and onCreateViewHolder ignores the type anyway,
     * so every row uses the same card layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself;
        // parent is passed only so the layout's params resolve against it.
        return new NewPeopleViewHolder(
                inflater.inflate(R.layout.new_people_product_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check guards the cast; with a single view type every holder created here
        // passes it.
        if (holder instanceof NewPeopleViewHolder) {
            final NewPeopleViewHolder newPeopleViewHolder = (NewPeopleViewHolder) holder;

            final ModelResource resource = resources.get(position);
            // Glide cancels any earlier load on this recycled ImageView before starting the new
            // one, so a late image for a previous product does not land on this card.
            Glide.with(context).load(resource.getImgUrl()).into(newPeopleViewHolder.productImage);

            // A zero price counts as absent and its text is cleared. The same rule applies
            // to the old price and to an empty name.
            if (resource.getSalePrice() != 0L) {
                newPeopleViewHolder.newPrice.setText("¥" + MoneyUtils.formatAmount((double) resource.getSalePrice()));
            } else {
                newPeopleViewHolder.newPrice.setText("");
            }
            if (resource.getJDPrice() != 0L) {
                newPeopleViewHolder.oldPrice.setText("¥" + MoneyUtils.formatAmount((double) resource.getJDPrice()));
                // Draws the old price with a line through it.
                newPeopleViewHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                newPeopleViewHolder.oldPrice.setText("");
            }
            if (!TextUtils.isEmpty(resource.getName())) {
                newPeopleViewHolder.productName.setText(resource.getName());
            } else {
                newPeopleViewHolder.productName.setText("");
            }

            // A new listener is set on each bind so a recycled card opens the product it now
            // shows, not one bound earlier; resource is final so the anonymous class can capture
            // it.
            newPeopleViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with an empty module name plus this card's product
                    // id, name and image URL.
                    ProductDetailActivity.start(context, "", resource.getProductId(), resource.getName(), resource.getImgUrl());
                }
            });

        }
    }


    /**
     * 请求综合热度接口
     * @param productId 商品id
     */
    private void sendSynthesizeRequest(int productId) {
        final String url = RequestManager.buildUrl(context, "/minutes/synthesize.json");
        Map<String, String> param = new HashMap<>();
        param.put("source", "1");
        param.put("module", "5");
        param.put("productId", String.valueOf(productId));
        RequestManager.getInstance(context).requestString(url, param, new ToastErrorCallback(context) {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        },false);
    }



    /**
     * One card per resource; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return resources.size();
    }

    class NewPeopleViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView productTag;
        public TextView productName;
        public TextView newPrice;
        public TextView oldPrice;
        public LinearLayout rootLayout;

        /**
         * Child views are looked up once here and reused on every later bind of this holder.
         */
        public NewPeopleViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.product_image);
            productTag = (TextView) itemView.findViewById(R.id.product_tag);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            newPrice = (TextView) itemView.findViewById(R.id.new_price);
            oldPrice = (TextView) itemView.findViewById(R.id.old_price);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
        }
    }

}
