/*
 * Binds hot-brand rows: brand name, description and a brand image loaded through Glide. As with
 * the goods adapter, convert casts each item to KPLModuleBrandCat, so another item type in the
 * list throws ClassCastException.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.KPLModuleBrandCat;

import java.util.List;

public class KPLHotBrandAdapter extends BaseQuickAdapter {

    public KPLHotBrandAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindBrand(helper, (KPLModuleBrandCat) data);
    }

    protected void bindBrand(BaseViewHolder helper, KPLModuleBrandCat item) {
        helper.setText(R.id.tv_brand, item.getName());
        helper.setText(R.id.tv_des, item.getDescription());
        // The image request uses the application context, and the brand placeholder shows until
        // the image arrives.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImgerUrl())
                .placeholder(R.mipmap.error_no_pic_brand)
                .placeholder(R.mipmap.error_no_pic_brand)
                .into((ImageView) helper.getView(R.id.iv_brand));
    }
}
