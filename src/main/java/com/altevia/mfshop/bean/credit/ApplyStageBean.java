package com.altevia.mfshop.bean.credit;

/**
 * 账单分期 quote: the plan the user is about to apply for. monthlyMortgage is in fen.
 */
public class ApplyStageBean {

    private String totalAmount;
    private String period;
    private String repaymentDay;
    private String bankName;
    private String cardNo;
    private long monthlyMortgage;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getPeriod() {
        return period;
    }

    public String getRepaymentDay() {
        return repaymentDay;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getMonthlyMortgage() {
        return monthlyMortgage;
    }
}
