/*
 * Lists saved addresses with the recipient, district, phone number and a default marker. Unlike
 * the checkout picker, the phone number is shown without masking.
 */
package com.altevia.mfshop.adapter.kpl;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.mine.MyAddressBean;
import com.altevia.utils.common.CommonUtils2;

import java.util.List;

/**
 * 已保存的地址列表适配器
 */
public class HistoryAddressAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {
    public HistoryAddressAdapter(int layoutResId, List<MyAddressBean> ls) {
        super(layoutResId, ls);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        bindAddress(helper, item);
    }

    /**
     * 绑定条目数据
     *
     * @param helper
     * @param item
     */
    protected void bindAddress(BaseViewHolder helper, MyAddressBean item) {
        // Sets the content layout's width to CommonUtils2.getContentWidth on every bind, before
        // any text is written.
        helper.getView(R.id.layout_content).getLayoutParams().width = CommonUtils2.getContentWidth(mContext);
        // All hyphens are removed from the link address, so A-B-C shows as ABC. The default marker
        // is visible only when isDefault equals 1.
        helper.setText(R.id.tv_name, item.getRecipient())
                .setText(R.id.tv_district, item.getLinkAddress().replaceAll("-", ""))
                .setText(R.id.tv_phone, item.getMobileNo())
                .setVisible(R.id.iv_is_default, item.getIsDefault()==1);
    }
}
