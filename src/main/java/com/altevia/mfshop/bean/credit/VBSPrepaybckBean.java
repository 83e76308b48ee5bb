/*
 * Describes one loan note for the loan-detail view. It holds the business ID, the applied amount,
 * a frozen marker, the remaining periods, the remaining capital and the loan time. It also holds a
 * selection flag that callers can toggle. No fields are validated.
 */
package com.altevia.mfshop.bean.credit;

import com.altevia.mfshop.bean.base.BaseBean;

/**
 * 查看借款详情 借据详情
 * */

public class VBSPrepaybckBean extends BaseBean {
    private String businessID;
    /**
     * A long, while residualCapital below is an int, so the two amounts have different ranges.
     */
    private long applyMoney;
    /**
     * 是否被冻结
     */
    private int isFrozen;
    /**
     * Period count held as a long.
     */
    private long remnantPeriod;
    private int residualCapital;
    private String loanTime;
    /**
     * Its accessors are isSelected and setSelected, so JavaBeans tools see the property as
     * "selected", not "isSelected".
     */
    private boolean isSelected;

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public long getApplyMoney() {
        return applyMoney;
    }

    public void setApplyMoney(long applyMoney) {
        this.applyMoney = applyMoney;
    }

    public long getRemnantPeriod() {
        return remnantPeriod;
    }

    public void setRemnantPeriod(long remnantPeriod) {
        this.remnantPeriod = remnantPeriod;
    }

    public int getResidualCapital() {
        return residualCapital;
    }

    public void setResidualCapital(int residualCapital) {
        this.residualCapital = residualCapital;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        this.isFrozen = isFrozen;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the field without the this prefix; the parameter is named selected, so there is no
     * shadowing.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
