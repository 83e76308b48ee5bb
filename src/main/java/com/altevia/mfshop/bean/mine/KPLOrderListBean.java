package com.altevia.mfshop.bean.mine;

/**
 * An order of the old order/refund list. checkDlokStatus 1 marks a refund record.
 */
public class KPLOrderListBean {

    private int checkDlokStatus;

    public int getCheckDlokStatus() {
        return checkDlokStatus;
    }

    public static class ProductsBean {
    }
}
