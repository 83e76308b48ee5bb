/*
 * Describes one position in a multi-step flow. It holds the current step, the next step and the
 * maximum step as strings, plus a custom page jump code, an int quota result code and value, and a
 * flag that allows re-crediting. It only stores values; deciding the route from them is left to
 * callers.
 */
package com.altevia.mfshop.bean.credit;

/**
 * 流程
 */
public class ProcessRouteBean {
    /**
     * The steps are strings, so their order is not checked here; comparing step with maxStep is up
     * to the caller.
     */
    private String maxStep;

    private  String pageCode;//自定义页面跳转码

    private int resultCode; //额度结果

    /**
     * Int amount that sits next to resultCode; it reads 0 when unset.
     */
    private int quotaValue;

    private String step;

    private String nextStep;

    /**
     * Primitive boolean, so it reads false when absent.
     */
    private boolean allowRecredit;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getQuotaValue() {
        return quotaValue;
    }

    public void setQuotaValue(int quotaValue) {
        this.quotaValue = quotaValue;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getMaxStep() {
        return maxStep;
    }

    public void setMaxStep(String maxStep) {
        this.maxStep = maxStep;
    }

    public String getNextStep() {
        return nextStep;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public boolean isAllowRecredit() {
        return allowRecredit;
    }

    public void setAllowRecredit(boolean allowRecredit) {
        this.allowRecredit = allowRecredit;
    }

    /**
     * The setter is placed after the other accessors but pairs with getPageCode above.
     */
    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }
}
