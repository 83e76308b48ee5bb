/*
 * Shows the bank cards available for payment: the bank name with the card number's last four
 * digits, the bank icon chosen by bank code, and a tick on the card flagged as selected. The
 * adapter is raw-typed, so convert casts every item to FullPayBankCard.Bankcard.
 */
package com.altevia.mfshop.adapter.kpl;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altevia.mfshop.R;
import com.altevia.mfshop.bean.order.FullPayBankCard;
import com.altevia.utils.common.BankUtil;

import java.util.List;

/**
 * 可用银行卡列表适配器
 */
public class AvailableBankCardListAdapter extends BaseQuickAdapter {
    public AvailableBankCardListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankcard(helper,(FullPayBankCard.Bankcard) item);
    }

    /**
     * 绑定银行卡显示数据
     * @param helper
     * @param item
     */
    protected void bindBankcard(BaseViewHolder helper, FullPayBankCard.Bankcard item){
        // A card number ending in 6789 shows the bank name followed by 尾号（6789）.
        helper.setText(R.id.tv_cardname,item.getBankName() + "尾号（" +
                item.getBankNo().substring(item.getBankNo().length()-4) + "）");
        BankUtil.setBankIcon((ImageView) helper.getView(R.id.iv_bank),item.getBankCode());
        // Both branches set the tick explicitly, so a recycled row never keeps the previous card's
        // tick.
        if(item.isSelected()){
            helper.setVisible(R.id.iv_gouxuan,true);
        }else{
            helper.setVisible(R.id.iv_gouxuan,false);
        }
    }
}
