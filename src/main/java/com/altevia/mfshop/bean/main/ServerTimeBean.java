/*
 * Carries a server time value and a supplement-info code, each defaulting to 0 when absent.
 */
package com.altevia.mfshop.bean.main;

import com.altevia.mfshop.bean.base.BaseBean;

public class ServerTimeBean extends BaseBean {


    /**
     * newDate : 0
     * supplementInfoCode : 1
     */

    private long newDate;
    private int supplementInfoCode;

    /**
     * newDate is a long, and the sample shows 0. Its unit is not set anywhere in this class.
     */
    public long getNewDate() {
        return newDate;
    }

    public void setNewDate(long newDate) {
        this.newDate = newDate;
    }

    public int getSupplementInfoCode() {
        return supplementInfoCode;
    }

    public void setSupplementInfoCode(int supplementInfoCode) {
        this.supplementInfoCode = supplementInfoCode;
    }
}
