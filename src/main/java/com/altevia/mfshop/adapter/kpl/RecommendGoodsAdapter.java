/*
 * Lists recommended goods as rows from item_category_recommend_goods showing the product image and
 * name. The activity is used for inflation, and its application context for Glide. setGoods swaps
 * the list reference without notifying, so callers refresh the view after changing it. Rows are
 * recycled through a holder kept in the view tag.
 */
package com.altevia.mfshop.adapter.kpl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLGoodsBean;

import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {

    /**
     * Package-private, so classes in this package can replace the list or activity directly.
     */
    List<KPLGoodsBean> goods;
    Activity activity;

    public RecommendGoodsAdapter(Activity activity, List<KPLGoodsBean> goods) {
        this.goods = goods;
        this.activity = activity;
    }

    public void setGoods(List<KPLGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
       return getGood(position);
    }

    public KPLGoodsBean getGood(int position) {
        return goods.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendGoodsHolder holder;
        // Reuse requires a holder in the tag; otherwise the row is inflated and its image and
        // title views are cached in a new holder.
        if(convertView != null && convertView.getTag() != null){
            holder = (RecommendGoodsHolder) convertView.getTag();
        }else {
            holder = new RecommendGoodsHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_category_recommend_goods,null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_brands);
            holder.title = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }

        KPLGoodsBean bean = goods.get(position);
        // Only a placeholder is configured here, shown while the product image loads.
        Glide.with(activity.getApplicationContext())
                .load(bean.getImagePath())
                .placeholder(R.mipmap.error_no_pic)
                .into(holder.image);
        holder.title.setText(bean.getName().toString());

        return convertView;
    }

    class RecommendGoodsHolder{
        ImageView image;
        TextView title;
    }
}
