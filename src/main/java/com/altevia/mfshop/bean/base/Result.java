/*
 * Adds a text operation status to the shared ResultBean response fields, and its toString prints
 * the parent's fields first.
 */
package com.altevia.mfshop.bean.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import lombok.ToString;

@ToString(callSuper = true)
public class Result extends ResultBean implements Serializable {

    @Expose
    protected String operationStatus;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }
}
