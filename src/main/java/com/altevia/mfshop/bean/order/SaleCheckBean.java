/*
 * Pairs a not-for-sale flag with a SkuIdsBean and makes the pair Parcelable so it can travel in an
 * Android Parcel, writing the flag as one byte and the bean through Java serialization.
 */
package com.altevia.mfshop.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.altevia.mfshop.bean.kpl.SkuIdsBean;

public class SaleCheckBean implements Parcelable {
    private boolean isNotSale;

    public SaleCheckBean(boolean isNotSale, SkuIdsBean bean) {
        this.isNotSale = isNotSale;
        this.bean = bean;
    }

    private SkuIdsBean bean;

    public static final Creator<SaleCheckBean> CREATOR = new Creator<SaleCheckBean>() {
        @Override
        public SaleCheckBean createFromParcel(Parcel in) {
            return new SaleCheckBean(in);
        }

        @Override
        public SaleCheckBean[] newArray(int size) {
            return new SaleCheckBean[size];
        }
    };

    public boolean isNotSale() {
        return isNotSale;
    }

    public void setNotSale(boolean notSale) {
        isNotSale = notSale;
    }

    public SkuIdsBean getBean() {
        return bean;
    }

    public void setBean(SkuIdsBean bean) {
        this.bean = bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the flag byte first, then the
        // serialized bean; true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isNotSale ? 1 : 0));
        dest.writeSerializable(bean);
    }

    protected SaleCheckBean(Parcel in) {
        // Any nonzero byte reads back as true, so a written 1 gives true and 0 gives false.
        isNotSale = in.readByte() != 0;
        this.bean = (SkuIdsBean) in.readSerializable();
    }
}
