/*
 * One instalment row: capital, monthly and current bill amounts as ints, a repayment date as a
 * long and an overdue marker, all stored and returned as given.
 */
package com.altevia.mfshop.bean.order;

import com.altevia.mfshop.bean.base.BaseBean;

public class StagesBean extends BaseBean {
    /**
     * billCapital : 0
     * monthBillAmt : 0
     * thisBillAmt : 0
     * repaymentDate : 0
     * isOverDue : 0
     */

    private int billCapital;
    private int monthBillAmt;
    private int thisBillAmt;
    /**
     * repaymentDate is a long while the amounts are ints, so it can hold values past the int
     * range.
     */
    private long repaymentDate;
    /**
     * isOverDue is an int, not a boolean, so callers compare it to a number; no meaning for its
     * values is defined here.
     */
    private int isOverDue;

    public int getBillCapital() {
        return billCapital;
    }

    public void setBillCapital(int billCapital) {
        this.billCapital = billCapital;
    }

    public int getMonthBillAmt() {
        return monthBillAmt;
    }

    public void setMonthBillAmt(int monthBillAmt) {
        this.monthBillAmt = monthBillAmt;
    }

    public int getThisBillAmt() {
        return thisBillAmt;
    }

    public void setThisBillAmt(int thisBillAmt) {
        this.thisBillAmt = thisBillAmt;
    }

    public long getRepaymentDate() {
        return repaymentDate;
    }

    public void setRepaymentDate(long repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public int getIsOverDue() {
        return isOverDue;
    }

    public void setIsOverDue(int isOverDue) {
        this.isOverDue = isOverDue;
    }
}
