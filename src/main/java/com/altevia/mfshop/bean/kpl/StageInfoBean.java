/*
 * Holds an instalment quote on top of BaseBean: customer id, staging flag, loan amount and rate,
 * down payment, total, number of months and monthly price, plus fee fields. Amounts are doubles
 * and counts are ints, so billdate is the only field that can be null. Several keys in the sample,
 * such as payPercent, belongTime and advancedRepaymentFee, have no field here and are not kept.
 * The class only stores values and computes none of them.
 */
package com.altevia.mfshop.bean.kpl;

import com.altevia.mfshop.bean.base.BaseBean;

public class StageInfoBean extends BaseBean {

    /**
     * custId : 10145
     * isStages : 0
     * applyLoanMoney : 8609.9
     * payPercent : null
     * loanRate : 0.03
     * downPaymentTotalAmt : null
     * account : 1
     * billdate : null
     * belongTime : 2018.03.02-2018.03.18
     * downPaymentRate : 0.4
     * totalAmt : 10369.75
     * downPaymentFee : 4147.9
     * stagesMonth : 18
     * stagesMonthPrice : 478.33
     * comprehensiveRate : 0
     * comprehensiveFee : 0.0
     * salePrice : 1799.0
     * advancedRepaymentFee : null
     * payPrice : 2960.0
     * differenceFee : 0.0
     */

    private int custId;
    /**
     * isStages is an int flag, 0 in the sample, not a boolean, so tests must compare it with a
     * number.
     */
    private int isStages;
    private double applyLoanMoney;
    private double loanRate;
    private int account;
    /**
     * Apart from billdate, every field is primitive, so any value never set reads back as 0.
     */
    private String billdate;
    private double downPaymentRate;
    private double totalAmt;
    /**
     * No code ties these amounts together, but in the sample downPaymentFee 4147.9 equals totalAmt
     * 10369.75 times downPaymentRate 0.4, and stagesMonth 18 times stagesMonthPrice 478.33 gives
     * 8609.94, close to applyLoanMoney 8609.9.
     */
    private double downPaymentFee;
    private int stagesMonth;
    private double stagesMonthPrice;
    private double comprehensiveRate;
    private double comprehensiveFee;
    /**
     * salePrice is an int while the other amounts are double, so it holds whole values only.
     */
    private int salePrice;
    private double payPrice;
    private double differenceFee;

    public double getDifferenceFee() {
        return differenceFee;
    }

    public void setDifferenceFee(double differenceFee) {
        this.differenceFee = differenceFee;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public double getApplyLoanMoney() {
        return applyLoanMoney;
    }

    public void setApplyLoanMoney(double applyLoanMoney) {
        this.applyLoanMoney = applyLoanMoney;
    }

    public String getBilldate() {
        return billdate;
    }

    public void setBilldate(String billdate) {
        this.billdate = billdate;
    }

    public double getComprehensiveFee() {
        return comprehensiveFee;
    }

    public void setComprehensiveFee(double comprehensiveFee) {
        this.comprehensiveFee = comprehensiveFee;
    }

    public double getComprehensiveRate() {
        return comprehensiveRate;
    }

    public void setComprehensiveRate(double comprehensiveRate) {
        this.comprehensiveRate = comprehensiveRate;
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public double getDownPaymentFee() {
        return downPaymentFee;
    }

    public void setDownPaymentFee(double downPaymentFee) {
        this.downPaymentFee = downPaymentFee;
    }

    public double getDownPaymentRate() {
        return downPaymentRate;
    }

    public void setDownPaymentRate(double downPaymentRate) {
        this.downPaymentRate = downPaymentRate;
    }

    public int getIsStages() {
        return isStages;
    }

    public void setIsStages(int isStages) {
        this.isStages = isStages;
    }

    public double getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(double loanRate) {
        this.loanRate = loanRate;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getStagesMonth() {
        return stagesMonth;
    }

    public void setStagesMonth(int stagesMonth) {
        this.stagesMonth = stagesMonth;
    }

    public double getStagesMonthPrice() {
        return stagesMonthPrice;
    }

    public void setStagesMonthPrice(double stagesMonthPrice) {
        this.stagesMonthPrice = stagesMonthPrice;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
