/*
 * Lists KPLModuleBrandCat entries as image-plus-name rows from item_category_brands. The
 * constructor takes an Activity but keeps it only as a Context for inflation and for reaching the
 * application context for Glide. setCats replaces the list reference and leaves refreshing to the
 * caller. Rows are recycled through a holder stored in the view tag.
 */
package com.altevia.mfshop.adapter.kpl;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;

import java.util.List;

public class CategoryBrandAdapter extends BaseAdapter {

    /**
     * Package-private, so other classes in this package can read or replace these directly.
     */
    Context context;
    List<KPLModuleBrandCat> cats;

    public CategoryBrandAdapter(Activity activity, List<KPLModuleBrandCat> cats) {
        this.context = activity;
        this.cats = cats;
    }

    public void setCats(List<KPLModuleBrandCat> cats) {
        this.cats = cats;
    }

    @Override
    public int getCount() {
        return cats.size();
    }

    @Override
    public Object getItem(int position) {
        return cats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryBrandHolder holder;
        if(convertView != null && convertView.getTag() != null){
            holder = (CategoryBrandHolder) convertView.getTag();
        }else {
            holder = new CategoryBrandHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_brands,null);
            holder.brandImage = (ImageView) convertView.findViewById(R.id.iv_brands);
            holder.brandName = (TextView) convertView.findViewById(R.id.tv_brands);
            convertView.setTag(holder);
        }
        // The entry is read by position on every bind, so the list must not shrink between
        // getCount and getView without a notifyDataSetChanged.
        KPLModuleBrandCat cat = cats.get(position);

        // The same category placeholder shows while loading and after a failure.
        Glide.with(context.getApplicationContext())
                .load(cat.getImgerUrl())
                .placeholder(R.mipmap.error_no_pic_category)
                .error(R.mipmap.error_no_pic_category)
                .into(holder.brandImage);
        holder.brandName.setText(cat.getName().toString());

        return convertView;
    }

    class CategoryBrandHolder{
        ImageView brandImage;
        TextView brandName;
    }
}
