/*
 * Holds the customer's credit summary: quota status and amounts, customer identity, billing and
 * repay dates, and completion flags for the profile steps. Every field is marked @Expose. When
 * Gson is built to exclude unexposed fields, all of them still take part in JSON mapping. The
 * class only stores values. Any decisions based on the flags are made by its callers.
 */
package com.altevia.mfshop.bean.credit;

import com.google.gson.annotations.Expose;
import com.altevia.mfshop.bean.base.BaseBean;

public class CreditInfoBean extends BaseBean {

    /**
     * Separate from creditStatus below, although both carry the same note; each is read only
     * through its own getter.
     */
    @Expose
    private int quotaStatus;// 额度标识

    @Expose
    private String custName;

    @Expose
    private String mobileNo;

    /**
     * Int day count; it stays 0 when the JSON does not include it.
     */
    @Expose
    private int reCreditDays;// 复贷天数

    /**
     * Int rather than boolean, so callers compare it with the numeric values the server sends.
     */
    @Expose
    private int quotaResultShowed;// 授信结果是否已显示

    /**
     * Whole-number amount; the unit is not fixed here.
     */
    @Expose
    private int availableQuota;// 可用额度

    /**
     * Kept apart from availableQuota; nothing here keeps availableQuota at or below totalQuota.
     */
    @Expose
    private int totalQuota;// 授信额度

    @Expose
    private int creditStatus;// 额度标识

    /**
     * An int, while the matching custBilldate is a String, so the two dates are read and formatted
     * differently.
     */
    @Expose
    private int custRepaydate;

    @Expose
    private String custBilldate;

    /**
     * 是否限制下单
     */
    @Expose
    private boolean allowDetention;

    /**
     * Primitive booleans such as this one default to false when the JSON does not include them.
     */
    @Expose
    private boolean contactDone;// 通讯录已完善

    @Expose
    private boolean signDone;// 签约材料已完善

    @Expose
    private boolean creditAlert;// 人行征信是否有预警

    /**
     * Stays null if the JSON does not include it.
     */
    @Expose
    private String idno;

    /**
     * Read through isEmergencyContactDone, which follows the boolean "is" getter form.
     */
    @Expose
    private boolean emergencyContactDone;// 紧急联系人是否已填写

    public int getReCreditDays() {
        return reCreditDays;
    }

    public void setReCreditDays(int reCreditDays) {
        this.reCreditDays = reCreditDays;
    }

    public int getQuotaResultShowed() {
        return quotaResultShowed;
    }

    public void setQuotaResultShowed(int quotaResultShowed) {
        this.quotaResultShowed = quotaResultShowed;
    }

    public int getAvailableQuota() {
        return availableQuota;
    }

    public void setAvailableQuota(int availableQuota) {
        this.availableQuota = availableQuota;
    }

    public int getTotalQuota() {
        return totalQuota;
    }

    public void setTotalQuota(int totalQuota) {
        this.totalQuota = totalQuota;
    }

    public int getCreditStatus() {
        return creditStatus;
    }

    public void setCreditStatus(int creditStatus) {
        this.creditStatus = creditStatus;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getCustRepaydate() {
        return custRepaydate;
    }

    public void setCustRepaydate(int custRepaydate) {
        this.custRepaydate = custRepaydate;
    }

    public int getQuotaStatus() {
        return quotaStatus;
    }

    public void setQuotaStatus(int quotaStatus) {
        this.quotaStatus = quotaStatus;
    }

    public String getCustBilldate() {
        return custBilldate;
    }

    public void setCustBilldate(String custBilldate) {
        this.custBilldate = custBilldate;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public boolean isSignDone() {
        return signDone;
    }

    public void setSignDone(boolean signDone) {
        this.signDone = signDone;
    }

    public boolean isContactDone() {
        return contactDone;
    }

    public void setContactDone(boolean contactDone) {
        this.contactDone = contactDone;
    }

    public boolean isCreditAlert() {
        return creditAlert;
    }

    public void setCreditAlert(boolean creditAlert) {
        this.creditAlert = creditAlert;
    }

    public boolean isAllowDetention() {
        return allowDetention;
    }

    public void setAllowDetention(boolean allowDetention) {
        this.allowDetention = allowDetention;
    }

    public boolean isEmergencyContactDone() {
        return emergencyContactDone;
    }

    public void setEmergencyContactDone(boolean emergencyContactDone) {
        this.emergencyContactDone = emergencyContactDone;
    }
}
