/*
 * Binds each brand entry of a category to one list row, putting the brand name in a text view and
 * loading the image at the brand's address into the row's image view with Glide.
 */
package com.altevia.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.CategoryChildBean;

import java.util.List;

public class KPLShopCatogeryBrandViewAdapter extends BaseQuickAdapter<CategoryChildBean.Brand,BaseViewHolder> {


    public KPLShopCatogeryBrandViewAdapter(int layoutResId, List<CategoryChildBean.Brand> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CategoryChildBean.Brand item) {
        helper.setText(R.id.tv_category,item.getName());
        // The image load is tied to the application context rather than the row's own context, so
        // Glide does not scope the request to an activity's lifecycle.
        Glide.with(mContext.getApplicationContext()).load(item.getAddress()).into((ImageView) helper.getView(R.id.iv_category));
    }
}
