/*
 * Feeds an AdapterView with brands, one item_category_brands row per brand showing its image and
 * name. getView recycles rows through a holder kept in the view tag, so child lookups run once per
 * inflated row. The brand list is held by reference and swapped with setBrands.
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
import com.altevia.mfshop.bean.kpl.CatNameBeans;

import java.util.List;

public class BrandNameAdapter extends BaseAdapter {

    private Context context;
    private List<CatNameBeans.BrandBean> brands;

    public BrandNameAdapter(Context context, List<CatNameBeans.BrandBean> brands) {
        this.context = context;
        this.brands = brands;
    }

    /**
     * Only replaces the reference; call notifyDataSetChanged afterwards or a visible list keeps
     * drawing the old data.
     */
    public void setBrands(List<CatNameBeans.BrandBean> brands) {
        this.brands = brands;
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public Object getItem(int position) {
       return getBrand(position);
    }

    public CatNameBeans.BrandBean getBrand(int position) {
        return brands.get(position);
    }


    /**
     * Ids are just positions, so they are not stable when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandNameHolder holder;
        // A reused row already carries its holder in the tag; a view without one is not reused,
        // and a new row is inflated instead.
        if(convertView != null && convertView.getTag() != null){
            holder = (BrandNameHolder) convertView.getTag();
        }else {
            holder = new BrandNameHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_brands,null);
            holder.brandImageView = (ImageView) convertView.findViewById(R.id.iv_brands);
            holder.brandNameView = (TextView) convertView.findViewById(R.id.tv_brands);
            convertView.setTag(holder);
        }
        CatNameBeans.BrandBean bean = brands.get(position);

        // The application context ties the load to the app rather than an activity, and one
        // category placeholder covers both loading and failure.
        Glide.with(context.getApplicationContext())
                .load(bean.getBrandImagePath())
                .placeholder(R.mipmap.error_no_pic_category)
                .error(R.mipmap.error_no_pic_category)
                .into(holder.brandImageView);
        holder.brandNameView.setText(bean.getBrandName());
        return convertView;
    }

    class BrandNameHolder{
        ImageView brandImageView;
        TextView brandNameView;
    }
}
