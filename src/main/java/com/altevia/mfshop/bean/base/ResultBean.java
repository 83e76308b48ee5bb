/*
 * Base for server responses, holding a message to show, its level and a success flag. Result and
 * UserData extend it, so these three fields come with each subclass's Gson mapping.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.ToString;

@ToString
public class ResultBean implements Serializable {

    @Expose
    protected String displayInfo;

    @Expose
    protected String displayLevel;

    /**
     * Stays false when Gson reads data that lacks this field.
     */
    @Expose
    protected boolean operationResult;

    public String getDisplayInfo() {
        return displayInfo;
    }

    public void setDisplayInfo(String displayInfo) {
        this.displayInfo = displayInfo;
    }

    public String getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(String displayLevel) {
        this.displayLevel = displayLevel;
    }

    public boolean isOperationResult() {
        return operationResult;
    }

    public void setOperationResult(boolean operationResult) {
        this.operationResult = operationResult;
    }
}
