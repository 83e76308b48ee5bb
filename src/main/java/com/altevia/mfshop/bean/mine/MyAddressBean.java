package com.altevia.mfshop.bean.mine;

/**
 * 收货地址. Same fields as the after-sale default address (region ids, linkAddress "省-市-区[-街道]",
 * isDefault 0/1), plus the selection a picker marks.
 */
public class MyAddressBean extends AfterSaleOutlineBean.DefaultAddressBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
