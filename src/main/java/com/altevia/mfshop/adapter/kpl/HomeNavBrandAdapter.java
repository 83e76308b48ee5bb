/*
 * Binds brand navigation entries, writing each item's getChName value into tv_nav_brand and
 * setting that view's selected state from the item's own flag. Selection lives in the items rather
 * than the adapter, so moving the highlight means changing item flags and rebinding the affected
 * rows. The constructor accepts a null data list.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.HomeNavBrandBean;

import java.util.List;

public class HomeNavBrandAdapter extends BaseQuickAdapter<HomeNavBrandBean, BaseViewHolder> {
    public HomeNavBrandAdapter(int layoutResId, @Nullable List<HomeNavBrandBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNavBrandBean item) {
        bindBrand(helper,item);
    }

    /**
     * 绑定品牌
     * @param helper
     * @param item
     */
    protected void bindBrand(BaseViewHolder helper, HomeNavBrandBean item){
        helper.setText(R.id.tv_nav_brand,item.getChName());
        ((TextView)helper.getView(R.id.tv_nav_brand)).setSelected(item.isSelected());
    }
}
