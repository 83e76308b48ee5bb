/*
 * Displays KPLModuleBrandCat entries as image-plus-name rows from item_category_brands, accepting
 * any Context. getItem returns the same bean as the typed getCat. Rows are recycled through a
 * holder kept in the view tag. setCats replaces the list reference, so callers call
 * notifyDataSetChanged themselves afterwards.
 */
package com.altevia.mfshop.adapter.kpl;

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

public class KplModuleCatAdapter extends BaseAdapter {

    private Context context;
    private List<KPLModuleBrandCat> cats;

    public KplModuleCatAdapter(Context context, List<KPLModuleBrandCat> cats) {
        this.context = context;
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
       return getCat(position);
    }

    public KPLModuleBrandCat getCat(int position) {
        return cats.get(position);
    }


    /**
     * Positions double as ids, so they stay valid only until the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KplCatHolder holder;
        // A view is reused only if it carries a holder tag; otherwise a new row is inflated and
        // its image and name views are cached.
        if(convertView != null && convertView.getTag() != null){
            holder = (KplCatHolder) convertView.getTag();
        }else {
            holder = new KplCatHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_brands,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_brands);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_brands);
            convertView.setTag(holder);
        }
        KPLModuleBrandCat cat = cats.get(position);
        // The placeholder is shown while loading, so a recycled row does not keep its previous
        // image until the new one arrives. The same image is also shown on failure.
        Glide.with(context.getApplicationContext())
                .load(cat.getImgerUrl())
                .placeholder(R.mipmap.error_no_pic_category)
                .error(R.mipmap.error_no_pic_category)
                .into(holder.imageView);
        holder.nameView.setText(cat.getName());
        return convertView;
    }

    class KplCatHolder{
        ImageView imageView;
        TextView nameView;
    }
}
