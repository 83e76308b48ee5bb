/*
 * Holds the reply for a user's bill view in two parts. UserBillInfo carries the billing state, and
 * OrderInfoDto carries order counts held as text. Both are non-static inner classes, so an
 * instance can only be created through an enclosing UserBillInfoBean, as in outer.new
 * UserBillInfo().
 */
package com.altevia.mfshop.bean.mine;

import com.altevia.mfshop.bean.base.BaseBean;

public class UserBillInfoBean extends BaseBean {

    private OrderInfoDto orderInfoDto;
    private UserBillInfo userBillInfo;

    public OrderInfoDto getOrderInfoDto() {
        return orderInfoDto;
    }

    public void setOrderInfoDto(OrderInfoDto orderInfoDto) {
        this.orderInfoDto = orderInfoDto;
    }

    public UserBillInfo getUserBillInfo() {
        return userBillInfo;
    }

    public void setUserBillInfo(UserBillInfo userBillInfo) {
        this.userBillInfo = userBillInfo;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * UserBillInfoBean.
     */
    public class UserBillInfo {
        private int billDay;
        /**
         * creditAmt and installmentAmt are whole-number longs, while the bill start and end dates
         * are kept as strings.
         */
        private long creditAmt;
        private String endBillDate;
        private long installmentAmt;
        private long repaymentTime;
        /**
         * An absent value reads as 0, which is neither listed code. The same holds for isOverDue
         * below.
         */
        private int isCreditAmtSettle;//1-未结清 2-已结清
        private String startBillDate;
        private String type;
        /**
         * This boolean shares its accessor stem with the long installmentAmt. isInstallmentAmt()
         * reads the flag and getInstallmentAmt() reads the amount. setInstallmentAmt is
         * overloaded, so the argument type picks the field: setInstallmentAmt(true) sets the flag,
         * and setInstallmentAmt(500) widens to long and sets the amount.
         */
        private boolean isInstallmentAmt;
        private int isOverDue;//1-有  2-没有

        public String getStartBillDate() {
            return startBillDate;
        }

        public void setStartBillDate(String startBillDate) {
            this.startBillDate = startBillDate;
        }

        public String getEndBillDate() {
            return endBillDate;
        }

        public void setEndBillDate(String endBillDate) {
            this.endBillDate = endBillDate;
        }

        public int getBillDay() {
            return billDay;
        }

        public void setBillDay(int billDay) {
            this.billDay = billDay;
        }

        public long getInstallmentAmt() {
            return installmentAmt;
        }

        public void setInstallmentAmt(long installmentAmt) {
            this.installmentAmt = installmentAmt;
        }

        public long getCreditAmt() {
            return creditAmt;
        }

        public void setCreditAmt(long creditAmt) {
            this.creditAmt = creditAmt;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isInstallmentAmt() {
            return isInstallmentAmt;
        }

        public void setInstallmentAmt(boolean installmentAmt) {
            isInstallmentAmt = installmentAmt;
        }

        public int getIsOverDue() {
            return isOverDue;
        }

        public void setIsOverDue(int isOverDue) {
            this.isOverDue = isOverDue;
        }

        public long getRepaymentTime() {
            return repaymentTime;
        }

        public void setRepaymentTime(long repaymentTime) {
            this.repaymentTime = repaymentTime;
        }

        public int getIsCreditAmtSettle() {
            return isCreditAmtSettle;
        }

        public void setIsCreditAmtSettle(int isCreditAmtSettle) {
            this.isCreditAmtSettle = isCreditAmtSettle;
        }
    }


    /**
     * All four counts are Strings, so a caller parses them before comparing or adding. Each stays
     * null when absent.
     */
    public class OrderInfoDto {
        private String acceptGoodsNum;
        private String auditNum;
        private String myCouponNum;
        private String paymentNum;


        public String getPaymentNum() {
            return paymentNum;
        }

        public void setPaymentNum(String paymentNum) {
            this.paymentNum = paymentNum;
        }

        public String getAcceptGoodsNum() {
            return acceptGoodsNum;
        }

        public void setAcceptGoodsNum(String acceptGoodsNum) {
            this.acceptGoodsNum = acceptGoodsNum;
        }

        public String getAuditNum() {
            return auditNum;
        }

        public void setAuditNum(String auditNum) {
            this.auditNum = auditNum;
        }

        public String getMyCouponNum() {
            return myCouponNum;
        }

        public void setMyCouponNum(String myCouponNum) {
            this.myCouponNum = myCouponNum;
        }
    }

}
