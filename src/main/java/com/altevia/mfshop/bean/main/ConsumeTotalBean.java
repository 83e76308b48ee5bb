/*
 * Carries a total-consumption reply in which all three values are kept as text. A caller compares
 * operationResult as a string and parses totleConsume before doing any arithmetic.
 */
package com.altevia.mfshop.bean.main;

import com.altevia.mfshop.bean.base.BaseBean;

public class ConsumeTotalBean extends BaseBean {


    /**
     * displayInfo : 返回结果描述
     * displayInfo  : OK
     * operationResult : TRUE
     * totleConsume : 5898441.0
     */

    private String displayInfo;
    private String operationResult;
    /**
     * A value such as "5898441.0" has to be parsed, for example with Double.parseDouble, before it
     * can be summed or formatted.
     */
    private String totleConsume;

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public String getTotleConsume() {
        return totleConsume;
    }

    public void setTotleConsume(String totleConsume) {
        this.totleConsume = totleConsume;
    }
}
