/*
 * Describes one staged bill: its amounts, period and dates as strings, plus a stage list and
 * application entries. It extends BaseBean and exposes every field only through plain getters and
 * setters, with no @Expose marks.
 */
package com.altevia.mfshop.bean.bill;

import com.altevia.mfshop.bean.base.BaseBean;
import com.altevia.mfshop.bean.order.StagesBean;

import java.util.List;

public class StageBillDetailBean extends BaseBean {

    /**
     * Amounts and dates stay as received text, and nothing here parses or checks them.
     */
    private String commitDate;
    private String billAmt;
    private String billPeriod;
    private String thisBillAmt;
    private String billDate;
    private String dueAmt;
    private String endDate;
    private String startDate;

    /**
     * Both lists stay null until a setter assigns them, so code that loops over them needs a null
     * check.
     */
    private List<StagesBean> stages;
    private List<ApplyInfos> applyInfos;

    public String getCommitDate() {
        return commitDate;
    }

    public void setCommitDate(String commitDate) {
        this.commitDate = commitDate;
    }

    public String getBillAmt() {
        return billAmt;
    }

    public void setBillAmt(String billAmt) {
        this.billAmt = billAmt;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public String getThisBillAmt() {
        return thisBillAmt;
    }

    public void setThisBillAmt(String thisBillAmt) {
        this.thisBillAmt = thisBillAmt;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getDueAmt() {
        return dueAmt;
    }

    public void setDueAmt(String dueAmt) {
        this.dueAmt = dueAmt;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<StagesBean> getStages() {
        return stages;
    }

    public void setStages(List<StagesBean> stages) {
        this.stages = stages;
    }

    public List<ApplyInfos> getApplyInfos() {
        return applyInfos;
    }

    public void setApplyInfos(List<ApplyInfos> applyInfos) {
        this.applyInfos = applyInfos;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
