/*
 * Shows category names as selectable tags: each row inflates tv_flowlayout and styles its name
 * view by the pair's selected flag. getPairs exposes the backing list itself, so a caller can flip
 * selection on its entries and then call notifyDataSetChanged to restyle. setPairs swaps the list
 * without notifying. Rows are recycled through a holder kept in the view tag.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CategoryPair;

import java.util.List;

public class CategoryPairAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryPair> pairs;

    public CategoryPairAdapter(Context context, List<CategoryPair> pairs) {
        this.context = context;
        this.pairs = pairs;
    }

    @Override
    public int getCount() {
        return pairs.size();
    }

    @Override
    public Object getItem(int position) {
        return pairs.get(position);
    }

    public List<CategoryPair> getPairs() {
        return pairs;
    }

    public void setPairs(List<CategoryPair> pairs) {
        this.pairs = pairs;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryPairHolder holder;
        // Only views already tagged with a holder are reused; anything else gets a freshly
        // inflated row.
        if(convertView != null && convertView.getTag() != null){
            holder = (CategoryPairHolder) convertView.getTag();
        }else {
            holder = new CategoryPairHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_flowlayout,null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tagBackground = (LinearLayout) convertView.findViewById(R.id.ll_tag_bg);
            convertView.setTag(holder);
        }

        CategoryPair pair = pairs.get(position);
        // Both branches set background and text colour, so a recycled tag never keeps the look of
        // its previous item. Selected uses the red shape with white text; unselected uses a white
        // background with black text.
        if(pair.isSelected()){
            holder.nameView.setBackground(context.getResources().getDrawable(R.drawable.shape_red));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.nameView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.nameView.setTextColor(context.getResources().getColor(R.color.font_black));
        }
        holder.nameView.setText(pair.getCategoryName());

        return convertView;
    }

    class CategoryPairHolder{
        TextView nameView;
        LinearLayout tagBackground;
    }
}
