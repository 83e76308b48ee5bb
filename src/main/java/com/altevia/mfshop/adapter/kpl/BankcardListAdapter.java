/*
 * Lists selectable debit cards, each with its bank icon, bank name and a limit line built from the
 * single-transaction and daily quotas. The adapter is raw-typed, and convert casts every item to
 * FullPayBankCard.Bankcard.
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
 * 可选择的银行卡列表适配器
 */
public class BankcardListAdapter extends BaseQuickAdapter {
    public BankcardListAdapter(int layoutResId, List data) {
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
        BankUtil.setBankIcon((ImageView) helper.getView(R.id.ic_bank),item.getBankCode());
        helper.setText(R.id.tv_cardname,item.getBankName() + "借记卡");
        long singleLimit = item.getSingleQuota();
        long dayLimit = item.getDayQuota();
        StringBuffer sbLimit = new StringBuffer();
        // Each quota is divided by 100000 using integer division. At 10 or more, the result is
        // divided by ten again and shown with 万; otherwise it is shown with 千. For example,
        // 5000000 gives 50 and shows 5万, 300000 gives 3 and shows 3千, and 1550000 gives 15 and
        // shows 1万, because remainders are dropped.
        long singleWan = singleLimit/100000;
        long dayWan = dayLimit/100000;
        if(singleWan >= 10){
            sbLimit.append("单笔限额"+singleWan/10+"万");
        }else{
            sbLimit.append("单笔限额"+singleWan+"千");
        }
        if(dayWan >= 10){
            sbLimit.append("，单日限额"+dayWan/10+"万");
        }else{
            sbLimit.append(",单日限额"+dayWan+"千");
        }
        helper.setText(R.id.tv_bankcard_limit,sbLimit.toString());
    }

}
