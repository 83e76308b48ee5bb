/*
 * Binds saved delivery addresses into a checkout address-picker list and checks the row whose
 * address id equals the id passed to the constructor or to setSelectedAddressId. convert hands
 * every row to bindAddress, so a subclass can override the binding alone. The setter only stores
 * the id, so rows already on screen keep their old check state until the list is rebound. The edit
 * icon is registered as a child click target, so taps on it go to the adapter's child-click
 * listener.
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
 * 结算地址选择 适配器
 */
public class AddressChoiceAdapter extends BaseQuickAdapter<MyAddressBean, BaseViewHolder> {
    private int selectedAddressId;

    public AddressChoiceAdapter(int layoutResId, List<MyAddressBean> data,
                                int addressId) {
        super(layoutResId, data);
        this.selectedAddressId = addressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressBean item) {
        bindAddress(helper,item);
    }

    /**
     * 绑定收货人信息数据
     * @param helper
     * @param item
     */
    protected void bindAddress(BaseViewHolder helper, MyAddressBean item) {
        if(selectedAddressId == item.getAddressId()){
            helper.setChecked(R.id.cb_qr,true);
        }else {
            helper.setChecked(R.id.cb_qr,false);
        }
        helper.setText(R.id.tv_name,item.getRecipient());

        String mobile = item.getMobileNo();
        if(! TextUtils.isEmpty(mobile)){
            // Masks the middle of the number by keeping the first three and last four characters;
            // for example, 13812345678 becomes 138****5678.
            helper.setText(R.id.tv_phone,mobile.substring(0,3)+"****"+mobile.substring(mobile.length()-4));
        }else{
            helper.setText(R.id.tv_phone,"");
        }
        helper.setText(R.id.tv_district, item.getLinkAddress().replace("-","") + item.getDetailAddress());
        if(item.getIsDefault() == 1){
            helper.getView(R.id.iv_is_default).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_is_default).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_edit);
    }

    public int getSelectedAddressId() {
        return selectedAddressId;
    }

    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }
}
