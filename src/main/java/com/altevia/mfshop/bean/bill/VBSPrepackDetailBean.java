/*
 * Quote for repaying the chosen loans early: the remaining total split into capital and interest,
 * and the bank card it will be taken from.
 */
package com.altevia.mfshop.bean.bill;

/**
 * 提前还款明细 of the chosen loans. Amounts are in fen.
 */
public class VBSPrepackDetailBean {

    /**
     * Principal plus interest still owed on the chosen loans.
     */
    private long residualTotal;
    private long residualCapital;
    private long residualInterest;
    private String bankName;
    private String bankNo;

    public long getResidualTotal() {
        return residualTotal;
    }

    public long getResidualCapital() {
        return residualCapital;
    }

    public long getResidualInterest() {
        return residualInterest;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }
}
