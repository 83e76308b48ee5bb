/*
 * Binds each category-navigation row: the item is cast to HomeNavCatsBean, its category name goes
 * into the brand text view, and that view's selected state follows the bean's flag so the layout
 * can highlight the chosen category.
 */
package com.altevia.mfshop.adapter.kpl;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.kpl.HomeNavCatsBean;

import java.util.List;

public class HomeNavCatsAdapter extends BaseQuickAdapter{
    public HomeNavCatsAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindCategory(helper, (HomeNavCatsBean) data);
    }

    protected void bindCategory(final BaseViewHolder helper, HomeNavCatsBean bean)
    {
        helper.setText(R.id.tv_nav_brand, bean.getCategoryName());
        ((TextView)helper.getView(R.id.tv_nav_brand)).setSelected(bean.isSelected());
    }
}
