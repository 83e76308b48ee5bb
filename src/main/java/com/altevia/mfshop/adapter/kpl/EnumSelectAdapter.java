/*
 * Shows a plain list of strings, writing each one into the tv_enum text view of its row. convert
 * forwards to bindEnum, so a subclass can replace the binding alone. The adapter holds no state
 * beyond its data list.
 */
package com.altevia.mfshop.adapter.kpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;

import java.util.List;

/**
 * 枚举选择适配器
 */
public class EnumSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EnumSelectAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindEnum(helper,item);
    }

    /**
     * 绑定数据
     * @param helper
     * @param item
     */
    protected void bindEnum(BaseViewHolder helper, String item){
        helper.setText(R.id.tv_enum,item);
    }
}
