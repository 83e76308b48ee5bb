/*
 * Lists addresses in the product detail page's address picker. The selection comes from each
 * MyAddressBean's own selected flag, not from adapter state, so the caller moves the selection by
 * changing item flags and rebinding.
 */
package com.altevia.mfshop.adapter.kpl;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.mine.MyAddressBean;

import java.util.List;

/**
 * 商详页地址选择框地址列表适配器
 */
public class GoodDetailAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {
    public GoodDetailAddressAdapter(int layoutResId, List<MyAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        bindAddress(helper,item);
    }

    /**
     * 绑定地址显示
     * @param helper
     * @param item
     */
    protected void bindAddress(BaseViewHolder helper, MyAddressBean item){
        // The tick uses INVISIBLE rather than GONE, so it keeps its space when unselected. The
        // icon and the text receive the same selected state as the tick.
        helper.getView(R.id.iv_gou).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.iv_address).setSelected(item.isSelected());
        helper.getView(R.id.tv_address).setSelected(item.isSelected());
        // The detail part is added after a hyphen only when it is present: link address A-B with
        // detail C shows A-B-C, and with no detail it shows just A-B.
        String line2 = TextUtils.isEmpty(item.getDetailAddress()) ? "" : "-"+item.getDetailAddress();
        helper.setText(R.id.tv_address, item.getLinkAddress() + line2);
    }
}
