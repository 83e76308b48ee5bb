/*
 * Binds a list of KPLGoodsBean entries to RecyclerView rows, one layout per adapter, chosen at
 * construction. Each row loads the goods image with Glide and shows the name, an optional activity
 * tag, the sale and monthly price, and a rank badge for the first three positions when
 * setShowRank(true) was called. A tapped row opens ProductDetailActivity. The label passed on
 * comes from the IndexModuleKeys set on the adapter, or from a string resource when none is set.
 * Rows read showRank, indexModuleKeys and goodsList when they bind or are clicked, so changes made
 * through the setters reach rows bound or tapped afterwards.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Context;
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
import com.altevia.mfshop.bean.kpl.IndexModuleKeys;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;
import com.altevia.utils.common.DecimalMath;
import com.altevia.utils.common.MoneyUtils;
import com.altevia.view.GoodsPriceView;

import java.util.List;

public class DetailRecommendItemAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<KPLGoodsBean> goodsList;
    private LayoutInflater inflater;
    /**
     * Read at click time, not at bind time, so a value set after the rows are bound still reaches
     * later clicks.
     */
    IndexModuleKeys indexModuleKeys;
    private int layoutRes;

    /**
     * Off by default, so top badges stay hidden unless setShowRank(true) is called.
     */
    private boolean showRank;

    public DetailRecommendItemAdapter(Context context,List<KPLGoodsBean> goodsList,int layoutRes){
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }
    /**
     * Rows use recommend_item_layout, the layout every caller of the other constructor passes.
     */
    public DetailRecommendItemAdapter(Context context,List<KPLGoodsBean> goodsList){
        this.context = context;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.recommend_item_layout;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the caller must trigger a
     * refresh for rows to change.
     */
    public void setGoodsList(List<KPLGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the single ItemViewHolder layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, which RecyclerView
        // requires.
        return new ItemViewHolder(inflater.inflate(layoutRes,parent,false));
    }

    public void setIndexModuleKeys(IndexModuleKeys indexModuleKeys) {
        this.indexModuleKeys = indexModuleKeys;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates ItemViewHolder, so this check passes for every row.
        if(holder instanceof ItemViewHolder){
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final KPLGoodsBean goodsBean = goodsList.get(position);
            // The application context keeps the image request independent of the hosting screen;
            // the same icon covers loading and failure.
            Glide.with(context.getApplicationContext())
                    .load(goodsBean.getImagePath())
                    .placeholder(R.mipmap.icon_no_pic_shopping)
                    .error(R.mipmap.icon_no_pic_shopping)
                    .into(((ItemViewHolder) holder).productImage);
            // Setting an empty string on a missing name clears text left by a recycled row.
            if(!TextUtils.isEmpty(goodsBean.getName())) {
                itemHolder.nameView.setText(goodsBean.getName());
            }else {
                itemHolder.nameView.setText("");
            }
            // Type "1" shows the price-drop tag only when DecimalMath.multiply2 of the
            // preferential price and 100 exceeds 500; type "11" always shows the new-user tag.
            // Every branch sets the visibility, so recycled rows never keep a stale tag.
            if("1".equals(goodsBean.getActivityType())){
                if(DecimalMath.multiply2(goodsBean.getPreferentialPrice(), 100d)>500){
                    itemHolder.tagView.setVisibility(View.VISIBLE);
                    itemHolder.tagView.setText("直降"+ MoneyUtils.formatPrice(goodsBean.getPreferentialPrice()));
                    itemHolder.tagView.setBackgroundResource(R.mipmap.down_price_bg);
                }else {
                    itemHolder.tagView.setVisibility(View.GONE);
                }
            }else if ("11".equals(goodsBean.getActivityType())) {
                itemHolder.tagView.setVisibility(View.VISIBLE);
                itemHolder.tagView.setText("新人专享");
                itemHolder.tagView.setBackgroundResource(R.mipmap.newpeople_bg);
            }else{
                itemHolder.tagView.setVisibility(View.GONE);
            }
            // A null or non-numeric sale price throws here; the exception is printed and the price
            // view is hidden for this row.
            try {
                // The monthly payment is parsed the same way, so a bad value there also lands in
                // the catch.
                itemHolder.priceView.setPrice(Float.valueOf(goodsBean.getSalePrice()),Float.valueOf(goodsBean.getMonthPaymentOnlyDisplay()));
                itemHolder.priceView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                // INVISIBLE rather than GONE keeps the row height the same as rows that show a
                // price.
                itemHolder.priceView.setVisibility(View.INVISIBLE);
            }
            // A new listener is attached on each bind so it captures this row's goodsBean rather
            // than one from a previous binding of the recycled view.
            itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = indexModuleKeys != null ? indexModuleKeys.getName() : context.getString(R.string.activity_label_special_zone);
                    ProductDetailActivity.start(context, name, goodsBean.getId(),goodsBean.getName(),goodsBean.getImagePath());
                }
            });
            // Positions 0, 1 and 2 get the top1, top2 and top3 icons; position 3 and later, or any
            // row with ranking off, hide the badge so recycled views are reset.
            if (showRank){
                if (position == 0){
                    itemHolder.topTagView.setVisibility(View.VISIBLE);
                    itemHolder.topTagView.setImageResource(R.mipmap.icon_top1);
                }else if (position == 1){
                    itemHolder.topTagView.setVisibility(View.VISIBLE);
                    itemHolder.topTagView.setImageResource(R.mipmap.icon_top2);
                }else if (position == 2){
                    itemHolder.topTagView.setVisibility(View.VISIBLE);
                    itemHolder.topTagView.setImageResource(R.mipmap.icon_top3);
                }else {
                    itemHolder.topTagView.setVisibility(View.GONE);
                }
            }else {
                itemHolder.topTagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // goodsList must be non-null; it is read directly with no empty fallback.
        return goodsList.size();
    }

    /**
     * Looks the row views up once per inflated layout, so binding does no findViewById calls.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        ImageView productImage;
        TextView tagView,nameView;
        ImageView topTagView;
        GoodsPriceView priceView;

        LinearLayout rootLayout;
        public ItemViewHolder(View view){
            super(view);
            productImage = (ImageView) view.findViewById(R.id.product_image);
            tagView = (TextView) view.findViewById(R.id.product_tag);
            nameView = (TextView) view.findViewById(R.id.product_name);
            rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            topTagView = (ImageView) view.findViewById(R.id.iv_top_tag);
            priceView = (GoodsPriceView) view.findViewById(R.id.gpv_recommend);
        }
    }
}
