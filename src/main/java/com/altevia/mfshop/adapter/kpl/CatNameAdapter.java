/*
 * Renders category beans as image-plus-name rows from item_category_brands. Rows are reused
 * through a holder kept in the view tag, so each row's two child views are looked up once. setCats
 * swaps the backing list without notifying, so callers must refresh the view themselves after
 * changing it.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Context;
import android.text.TextUtils;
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

public class CatNameAdapter extends BaseAdapter {

    private Context context;
    private List<CatNameBeans.CatBean> cats;

    public CatNameAdapter(Context context, List<CatNameBeans.CatBean> cats) {
        this.context = context;
        this.cats = cats;
    }

    public void setCats(List<CatNameBeans.CatBean> cats) {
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

    public CatNameBeans.CatBean getCat(int position){
        return cats.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CatNameHolder holder;
        // Reuse happens only when the recycled view carries a holder tag; otherwise a new row is
        // inflated and its image and name views are cached in a new holder.
        if(convertView != null && convertView.getTag() != null){
            holder = (CatNameHolder) convertView.getTag();
        }else {
            holder = new CatNameHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_brands,null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_brands);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_brands);
            convertView.setTag(holder);
        }
        CatNameBeans.CatBean bean = cats.get(position);
        // Only an error image is set, with no placeholder, and the request is bound to the
        // application context instead of an activity.
        Glide.with(context.getApplicationContext()).load(bean.getImgUrl()).error(R.mipmap.icon_no_pic_shopping).into(holder.imageView);
        // An empty or null name clears the text view.
        holder.nameView.setText(TextUtils.isEmpty(bean.getName()) ? "" : String.valueOf(bean.getName()));
        return convertView;
    }

    class CatNameHolder{
        ImageView imageView;
        TextView nameView;
    }
}
