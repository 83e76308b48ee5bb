/*
 * Groups three fee figures for a purchase, the monthly payment, the down payment and the handling
 * fee, as strings set through one constructor or the setters.
 */
package com.altevia.mfshop.bean.kpl;

public class PaymentFeeBean {
    /**
     * downPaymentRate : 20
     * initServiceFee : 0
     * firstPayment : 16
     * downPaymentFee : null
     * monthPayment : 2
     * commissionChargeFee : null
     */

    private String monthPayment;//每月供(元)

    private String downPaymentFee;//首付(元)

    private String commissionChargeFee;//手续费(元)

    public String getMonthPayment() {
        return monthPayment;
    }

    public void setMonthPayment(String monthPayment) {
        this.monthPayment = monthPayment;
    }

    public String getDownPaymentFee() {
        return downPaymentFee;
    }

    public void setDownPaymentFee(String downPaymentFee) {
        this.downPaymentFee = downPaymentFee;
    }

    public String getCommissionChargeFee() {
        return commissionChargeFee;
    }

    public void setCommissionChargeFee(String commissionChargeFee) {
        this.commissionChargeFee = commissionChargeFee;
    }

    /**
     * The only constructor takes all three values in the order monthPayment, downPaymentFee,
     * commissionChargeFee; since all are String, swapping two arguments still compiles. The sample
     * above shows two of them as null, so callers should expect null.
     */
    public PaymentFeeBean(String monthPayment, String downPaymentFee, String commissionChargeFee) {
        this.monthPayment = monthPayment;
        this.downPaymentFee = downPaymentFee;
        this.commissionChargeFee = commissionChargeFee;
    }
}
