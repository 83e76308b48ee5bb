/*
 * Feeds a ListView of filter choices that shows either brands or categories, depending on
 * filterType. Callers set the brand and category lists and then call setFilterType with BRAND_TAG
 * or CATEGORY_TAG. getCount, getItem and getView all branch on that tag. With an unknown or unset
 * tag the adapter reports zero rows. Each row shows the entry's name, in red with a visible check
 * mark when the entry is flagged as selected, and otherwise in the stress colour with the check
 * hidden.
 */
package com.altevia.mfshop.adapter.kpl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CatNameBeans;
import com.altevia.utils.common.CommonUtils2;

import java.util.List;

/**
 * 说明: 产品筛选的Adapter
 */
public class FilterAdapter extends BaseAdapter {
    private List<CatNameBeans.BrandBean> brands;
    private List<CatNameBeans.CatBean> categories;
    private Context context;
    /**
     * Starts empty, so the list shows no rows until setFilterType is called with a known tag.
     */
    private String filterType = "";

    public static final String BRAND_TAG = "TAG_BRAND";
    public static final String CATEGORY_TAG = "TAG_CATEGORY";

    /**
     * Leaves context null, and getView needs it to inflate rows and resolve colours, so rows can
     * only be built by instances from the other constructor.
     */
    public FilterAdapter(){}

    public FilterAdapter(Context context){
        this.context = context;
    }

    public List<CatNameBeans.BrandBean> getBrands() {
        return brands;
    }

    public void setBrands(List<CatNameBeans.BrandBean> brands) {
        this.brands = brands;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    public int getCount() {
        // A null or empty list for the active type yields 0, as does any tag other than the two
        // constants.
        if(BRAND_TAG.equals(filterType)) {
            return CommonUtils2.isEmpty(brands) == false ? brands.size() : 0;
        }else if(CATEGORY_TAG.equals(filterType)){
            return CommonUtils2.isEmpty(categories) == false ? categories.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list or an unknown tag rather than throwing.
        if(BRAND_TAG.equals(filterType)) {
            return CommonUtils2.isEmpty(brands) == false ?  brands.get(position) : null;
        }else if(CATEGORY_TAG.equals(filterType)){
            return CommonUtils2.isEmpty(categories) == false ?  categories.get(position) : null;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder = null;
        // Reuses a recycled row only when it carries a holder tag; otherwise a fresh row is
        // inflated and tagged.
        if(convertView != null && convertView.getTag() != null) {
            holder = (FilterViewHolder) convertView.getTag();
        }else{
            holder = new FilterViewHolder();
            // A null root means the layout's own root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category_brands_filter,null);
            holder.checkView = (ImageView) convertView.findViewById(R.id.iv_gouxuan);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }

        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not they are selected.
        if(BRAND_TAG.equals(filterType)) {
            CatNameBeans.BrandBean brand = brands.get(position);
            if(brand != null) {
                holder.nameView.setText(brand.getBrandName());
                if(brand.isFilterSelected()){
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.btn_main_red));
                    holder.checkView.setVisibility(View.VISIBLE);
                }else{
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.char_stress));
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
            }
        }else if(CATEGORY_TAG.equals(filterType)) {
            CatNameBeans.CatBean category = categories.get(position);
            if(category != null) {
                holder.nameView.setText(category.getCategoryName());
                if(category.isFilterSelected()){
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.btn_main_red));
                    holder.checkView.setVisibility(View.VISIBLE);
                }else{
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.char_stress));
                    holder.checkView.setVisibility(View.INVISIBLE);
                }
            }
        }

        return convertView;
    }

    public List<CatNameBeans.CatBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CatNameBeans.CatBean> categories) {
        this.categories = categories;
    }

    class FilterViewHolder{
        TextView nameView;
        ImageView checkView;
    }
}
