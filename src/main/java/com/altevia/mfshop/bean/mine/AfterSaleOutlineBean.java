/*
 * Summarises the after-sale options for one order product. It holds a remaining application count,
 * five yes/no permissions, the product id and a default address in the nested DefaultAddressBean.
 * Both classes are Serializable, so an instance can be written whole together with its address,
 * for example into an Android Intent extra. Accessors only copy values, so an absent address stays
 * null and absent flags read as false.
 */
package com.altevia.mfshop.bean.mine;

import java.io.Serializable;

public class AfterSaleOutlineBean implements Serializable {

    /**
     * availApplyNum : 0
     * defaultAddress : {"addressId":0,"city":0,"county":0,"detailAddress":"string","isDefault":0,"linkAddress":"string","mobileNo":"string","province":0,"recipient":"string","town":0}
     * isBarter : true
     * isCustomers : true
     * isDoorPicking : true
     * isRefund : true
     * isRepair : true
     * kvopOrderProductId : string
     */
    private int availApplyNum;
    /**
     * This is null when the source has no default address, so callers should check it before
     * reading the address fields.
     */
    private DefaultAddressBean defaultAddress;
    /**
     * The field names already start with "is", so serialization that works on fields uses keys
     * like "isBarter". The doubled prefix appears only in the accessor names, such as isIsBarter.
     */
    private boolean isBarter;
    private boolean isCustomers;
    private boolean isDoorPicking;
    private boolean isRefund;
    private boolean isRepair;
    private String kvopOrderProductId;


    public int getAvailApplyNum() {
        return availApplyNum;
    }

    public void setAvailApplyNum(int availApplyNum) {
        this.availApplyNum = availApplyNum;
    }

    public DefaultAddressBean getDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(DefaultAddressBean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }

    public boolean isIsBarter() {
        return isBarter;
    }

    public void setIsBarter(boolean isBarter) {
        this.isBarter = isBarter;
    }

    public boolean isIsCustomers() {
        return isCustomers;
    }

    public void setIsCustomers(boolean isCustomers) {
        this.isCustomers = isCustomers;
    }

    public boolean isIsDoorPicking() {
        return isDoorPicking;
    }

    public void setIsDoorPicking(boolean isDoorPicking) {
        this.isDoorPicking = isDoorPicking;
    }

    public boolean isIsRefund() {
        return isRefund;
    }

    public void setIsRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }

    public boolean isIsRepair() {
        return isRepair;
    }

    public void setIsRepair(boolean isRepair) {
        this.isRepair = isRepair;
    }

    public String getKvopOrderProductId() {
        return kvopOrderProductId;
    }

    public void setKvopOrderProductId(String kvopOrderProductId) {
        this.kvopOrderProductId = kvopOrderProductId;
    }

    /**
     * This class must also be Serializable. Otherwise, serializing an AfterSaleOutlineBean whose
     * defaultAddress is set would throw NotSerializableException.
     */
    public static class DefaultAddressBean implements Serializable{
        /**
         * addressId : 0
         * city : 0
         * county : 0
         * detailAddress : string
         * isDefault : 0
         * linkAddress : string
         * mobileNo : string
         * province : 0
         * recipient : string
         * town : 0
         */

        private int addressId;
        private int city;
        private int county;
        private String detailAddress;
        /**
         * isDefault is an int, not a boolean, so callers compare it with a number. The sample
         * shows 0.
         */
        private int isDefault;
        private String linkAddress;
        private String mobileNo;
        private int province;
        private String recipient;
        private int town;

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getCounty() {
            return county;
        }

        public void setCounty(int county) {
            this.county = county;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public int getTown() {
            return town;
        }

        public void setTown(int town) {
            this.town = town;
        }
    }
}
