package com.altevia.mfshop.bean.bill;

import java.io.Serializable;

/**
 * 一笔消费记录. applyMoney is in fen, createTime in ms.
 */
public class ApplyInfos implements Serializable {

    private long applyMoney;
    private long createTime;
    /** 2 = 已还清 */
    private int orderStatus;

    public long getApplyMoney() {
        return applyMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
