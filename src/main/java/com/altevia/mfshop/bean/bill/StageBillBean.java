/*
 * Holds one stage bill as the backend returns it: the period, its total and repayment time, the
 * per-period bills, and the consumption records behind them. It exposes only getters and has no
 * setters or constructor. Each BillsBean is one period of the plan and carries its own status
 * code.
 */
package com.altevia.mfshop.bean.bill;

import java.util.List;

/**
 * 分期账单. totalAmount is in fen, as a String; repaymentTime is in ms.
 */
public class StageBillBean {

    private String startDate;
    private String endDate;
    private String totalAmount;
    /**
     * Unlike startDate and endDate, this is a number and not a date string.
     */
    private long repaymentTime;
    private List<BillsBean> bills;
    private List<ApplyInfos> applyInfos;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public long getRepaymentTime() {
        return repaymentTime;
    }

    public List<BillsBean> getBills() {
        return bills;
    }

    public List<ApplyInfos> getApplyInfos() {
        return applyInfos;
    }

    /**
     * One period of the stage plan.
     */
    public static class BillsBean {

        private String vbsBillId;
        private String billPeriod;
        private String billDate;
        /**
         * Its getter is isOverDue(), not getIsOverDue().
         */
        private boolean isOverDue;
        /** 1 处理中, 2 已还, 3 还款失败, 5 提前还款处理中, 6 已提前还款, 7 已关闭 */
        private int vbsOrderStatus;
        /**
         * The amount originally applied for, next to thisBillAmt, which is the amount due for this
         * period.
         */
        private long applyMoney;
        private long thisBillAmt;

        public String getVbsBillId() {
            return vbsBillId;
        }

        public String getBillPeriod() {
            return billPeriod;
        }

        public String getBillDate() {
            return billDate;
        }

        public boolean isOverDue() {
            return isOverDue;
        }

        public int getVbsOrderStatus() {
            return vbsOrderStatus;
        }

        public long getApplyMoney() {
            return applyMoney;
        }

        public long getThisBillAmt() {
            return thisBillAmt;
        }
    }
}
